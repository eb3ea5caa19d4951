package app.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.banner2.BannerView;
import app.errors.ServiceLocator2;
import app.ui.binding.SettingsBinding;
import app.ui.event.EventIdDialogFragment;

import com.brabelia.testsdkapp.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A banner shown on the activity, its details opening the event-id dialog, hidden after its time. */
@RunWith(RobolectricTestRunner.class)
public class BannerServiceTest {

    /** Robolectric runs frames but draws nothing, and MotionLayout animates as it draws: the host's draw is done here. */
    private static void frames(View decor, long ms) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < ms; t += 16) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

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
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // As MainActivity does: the UI scope follows the activity, which is handed to the banner service.
        activity.getLifecycle().addObserver(ServiceLocator2.instance.getUiService().lifecycleScope);
        BannerService service = ServiceLocator2.instance.getAppService();
        service.setActivity(activity);

        service.show(new BannerData(3, "Something went wrong", new SettingsBinding<>("ev-42", "Issue", "Details")));
        frames(decor, 1000);
        BannerView banner = (BannerView) service.bannerHolder.getValue(BannerService.$$delegatedProperties[0]);
        assertSame(activity.findViewById(android.R.id.content), banner.getParent());
        assertEquals(1f, banner.binding.bannerLayout.getProgress(), 0f);
        assertEquals("Something went wrong", banner.binding.text.getText().toString());

        banner.findViewById(R.id.btnDetails).findViewById(R.id.btnImg_btnAction).performClick();
        frames(decor, 100);
        EventIdDialogFragment dialog = (EventIdDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(EventIdDialogFragment.class.getName());
        withText(dialog.getView(), "Copy to clipboard").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ev-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // 4.5 s after it came in, the banner slides out and is removed.
        frames(decor, 5500);
        assertNull(banner.getParent());
        assertNull(service.bannerHolder.getValue(BannerService.$$delegatedProperties[0]));
    }
}
