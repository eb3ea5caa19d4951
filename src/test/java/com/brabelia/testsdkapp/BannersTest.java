/*
 * Launches MainActivity through AppHost and checks its banners. The service's banner slides in
 * under the content view, opens a details dialog whose copy action puts the event id on the
 * clipboard, and is removed after its time. The offline banner follows network callbacks. Window
 * insets that report the keyboard gone make the activity hide the keyboard and drop focus.
 * Robolectric runs no drawing, so framesUntil draws the decor and advances the looper in 16 ms
 * steps to move the MotionLayout transitions. Activities launched by a test are closed after it.
 */
package com.brabelia.testsdkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.banner.BannerData;
import app.banner.BannerService;
import app.banner2.BannerView;
import app.errors.ServiceLocator2;
import app.ui.binding.SettingsBinding;
import app.ui.event.EventIdDialogFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Banners on MainActivity: the service's banner, the offline banner, and the keyboard-hide event. */
@RunWith(RobolectricTestRunner.class)
public class BannersTest {


    @After
    public void close() {
        // Closes every activity launched by the test so none stays subscribed to events in the
        // next one.
        AppHost.closeActivities();
    }

    /**
     * Robolectric runs frames but draws nothing, and MotionLayout animates as it draws (on the wall clock): the host's
     * draw is done here, a frame each 16 ms of looper time, until done.
     */
    private static void framesUntil(MainActivity activity, BooleanSupplier done) {
        View decor = activity.getWindow().getDecorView();
        // The canvas takes the decor's size, so the decor must already be laid out;
        // Bitmap.createBitmap rejects a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // At most 2000 frames, 32 s of looper time. The loop stops early once done holds but never
        // fails itself; the assertions that follow it do.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; null when none
     * matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void bannerShowsOpensItsDetailsAndHidesAfterItsTime() {
        MainActivity activity = AppHost.launch();
        // A prompt over the screen pauses and resumes it without stopping it; banners still show after that.
        AppHost.started.get(0).pause().resume();
        BannerService service = ServiceLocator2.instance.getAppService();
        // The binding's "ev-42" is the event id the dialog's copy action must put on the
        // clipboard.
        service.show(new BannerData(3, "Something went wrong", new SettingsBinding<>("ev-42", "Issue", "Details")));
        shadowOf(Looper.getMainLooper()).idle();
        // The banner the service currently holds; it reads null once the banner is removed.
        BannerView banner = (BannerView) service.bannerHolder.getValue(BannerService.$$delegatedProperties[0]);
        // Progress 1 means the slide-in transition has fully run.
        framesUntil(activity, () -> banner.binding.bannerLayout.getProgress() == 1f);
        assertSame(activity.findViewById(android.R.id.content), banner.getParent());
        assertEquals(1f, banner.binding.bannerLayout.getProgress(), 0f);
        assertEquals("Something went wrong", banner.binding.text.getText().toString());

        // The tap goes to the details button's inner action view.
        banner.findViewById(R.id.btnDetails).findViewById(R.id.btnImg_btnAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventIdDialogFragment dialog = (EventIdDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(EventIdDialogFragment.class.getName());
        withText(dialog.getView(), "Copy to clipboard").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ev-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // 4.5 s after it came in, the banner slides out and is removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // After 4000 ms the service still holds the same banner; the frames below run the
        // slide-out that removes it.
        assertSame(banner, service.bannerHolder.getValue(BannerService.$$delegatedProperties[0]));
        framesUntil(activity, () -> banner.getParent() == null);
        assertNull(banner.getParent());
        // Removal also clears the service's reference.
        assertNull(service.bannerHolder.getValue(BannerService.$$delegatedProperties[0]));
    }

    @Test
    public void offlineBannerFollowsTheNetworkAndKeyboardHideHidesTheKeyboard() {
        MainActivity activity = AppHost.launch();
        // The MotionLayout whose progress moves the offline banner: 0 while online, 1 while
        // offline.
        MotionLayout root = (MotionLayout) activity.findViewById(R.id.offlineBannerView).getParent();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivity.getActiveNetwork();
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The active network is given Wi-Fi capabilities so it counts as connected.
        shadowOf(connectivity).setNetworkCapabilities(network, wifi);
        // The registered callbacks are called directly, as the system would on a network change.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        // What the activity's start posted settles first.
        framesUntil(activity, () -> false);
        // done never holds, so all 2000 frames run; the banner stays hidden while the network is
        // up.
        assertEquals(0f, root.getProgress(), 0.01f);

        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        framesUntil(activity, () -> root.getProgress() == 1f);
        assertEquals(1f, root.getProgress(), 0f);
        // Fully shown, the offline banner sits at the top of its parent.
        assertEquals(0, activity.findViewById(R.id.offlineBannerView).getTop());

        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        // Progress only comes close to 0, so the loop stops below 0.01 and the assertion allows
        // that much.
        framesUntil(activity, () -> root.getProgress() < 0.01f);
        assertEquals(0f, root.getProgress(), 0.01f);

        // A field of the screen has the keyboard; the window's insets then report it gone.
        EditText field = new EditText(activity);
        ((ViewGroup) activity.findViewById(R.id.activityContent)).addView(field);
        field.requestFocus();
        // Robolectric's activity reports only the focus it is told of.
        shadowOf(activity).setCurrentFocus(field);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown for the field before the insets say anything.
        imm.showSoftInput(field, 0);
        View decor = activity.getWindow().getDecorView();
        // Insets reporting a visible keyboard 300 px tall must not hide it.
        ViewCompat.dispatchApplyWindowInsets(decor, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300)).setVisible(WindowInsetsCompat.Type.ime(), true).build());
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // The second insets report the keyboard gone. Idling the main looper then lets the
        // activity's response hide the keyboard and clear the field's focus.
        ViewCompat.dispatchApplyWindowInsets(decor, new WindowInsetsCompat.Builder()
                .setVisible(WindowInsetsCompat.Type.ime(), false).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertFalse(field.hasFocus());
    }
}
