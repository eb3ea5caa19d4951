/*
 * Shows SURVEY1 from a local BackendServer in a SurveyDialog hosted by a bare FragmentActivity and
 * drives it as a user would, by finding question and footer views by type and text and clicking
 * them. setUp configures the SDK, a per-test Realm file under ConfigCache's core entry, UiService
 * and BannerService, then a server configuration whose id each dialog uses, and shows the survey;
 * show waits until the first page has views. The tests answer through to the thank-you page and
 * the automatic close, go back with the answer kept, and close the dialog by swiping the header.
 */
package dialogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.banner.BannerService;
import app.config.ConfigCache;
import app.db.DbContext;
import app.errors.ServiceLocator2;
import app.questions.InfoView;
import app.questions.SingleChoiceView;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import backend.BackendServer;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.BrabeliaServer;
import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.fenlanor.platform.core.services.UiService;

import java.nio.file.Paths;
import java.time.Duration;

import nc.AppContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The native survey from the stand-in server in SurveyDialog, answered through the question views. */
@RunWith(RobolectricTestRunner.class)
public class SurveyDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendServer backend;
    private FragmentActivity activity;
    private SurveyDialog dialog;
    /**
     * Server id from BrabeliaServer.configure, passed with the survey id into each
     * SurveyFrameConfig.
     */
    private String id;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer(Paths.get("stubs/backend/data"), tmp.newFolder("store").toPath()).start();
        // Set before the SDK is configured, so it is in place for everything below.
        System.setProperty("sdk.backend.url", backend.url);
        Application app = RuntimeEnvironment.getApplication();
        new BrabeliaSDK.Setup(app).configure();
        AppContextHolder.applicationContext = app;
        Realm.P(app, "");
        RealmConfiguration.Builder core = new RealmConfiguration.Builder(app);
        // A store of its own, so the events logged here don't show in other tests.
        core.b = "survey-dialog-" + System.nanoTime() + ".realm";
        ConfigCache.readyConfigs.put("core", core.b());
        ServiceLocator2.instance.register(UiService.class, new UiService(app));
        ServiceLocator2.instance.register(BannerService.class, new BannerService());
        id = BrabeliaServer.INSTANCE.configure("Demo", "ws.euro.surveys.example", "demo-client", "demo-secret").getServerId();
        // A plain FragmentActivity brought up by setup(), so the dialog can be shown on its
        // fragment manager without the app's own activity.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        show("SURVEY1");
    }

    /**
     * Shows the dialog tagged with the survey id, runs the pending transaction, then polls with a
     * 50 ms sleep and an idle until the content view has children or 200 rounds pass.
     */
    private void show(String surveyId) throws InterruptedException {
        dialog = new SurveyDialog(new SurveyFrameConfig(id, surveyId));
        dialog.show(activity.getSupportFragmentManager(), surveyId);
        shadowOf(Looper.getMainLooper()).idle();
        // the survey is downloaded and started off the main thread; its first page is built on the main thread
        for (int i = 0; i < 200 && dialog.controller.contentView.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("sdk.backend.url");
    }

    /** The first view of that type under root (showing that text, when given). */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // Depth-first with each node tested before its children, so an outer match wins over a
        // nested one; the text check casts to TextView, so a text only makes sense with TextView
        // types, and with null any instance of the type matches.
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The first match in child order ends the search; null from a subtree moves on to
                // the next child.
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Searches the page content first and the footer only after, so a page view with a footer
     * button's text is clicked instead; a view not found fails the test with a
     * NullPointerException at performClick.
     */
    private void click(String text) {
        View content = dialog.controller.contentView;
        View view = find(content, TextView.class, text);
        if (view == null) view = find(dialog.controller.actionFooter, TextView.class, text);
        view.performClick();
        // Idled so the click's posted work, such as building the next page, runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(String text) {
        // Types into the first EditText on the page; nothing is idled here, the following click
        // does that.
        find(dialog.controller.contentView, EditText.class, null).setText(text);
    }

    /**
     * Walks the whole of SURVEY1: Yes, then Surveys, the number 42, an info page with a text
     * field, then the thank-you page; after CLOSE_DELAY_MS of looper time the dialog must be gone
     * and the stored response must hold 42 under q3_n.
     */
    @Test
    public void surveyFromTheServerIsAnsweredInTheDialogAndClosesWhenFinished() throws Exception {
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("Do you use the app every day?", find(dialog.controller.contentView, SingleChoiceView.class, null).label.getText().toString());
        click("Yes");
        click("Next");
        click("Surveys");
        click("Next");
        type("42");
        click("Next");
        assertNotNull(find(dialog.controller.contentView, InfoView.class, null));
        type("Nice app");
        click("Next");
        assertNotNull(find(dialog.controller.contentView, TextView.class, "Thank you for your answers."));
        // The close is posted with that delay, so the clock is advanced by exactly that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SurveyDialog.CLOSE_DELAY_MS));
        assertFalse(dialog.isAdded());
        // The respondent guid, together with server id and survey id, keys the stored response.
        String guid = dialog.controller.surveyFrame.getEngineContext$mobilesdk_release().answerMapper.getRespondent().guid;
        assertEquals("42", DbContext.instance.getResponseDb().getResponse(id, "SURVEY1", guid).get("q3_n"));
    }

    @Test
    public void backShowsThePreviousPageWithItsAnswer() {
        // The first page has no Back button.
        assertNull(find(dialog.controller.actionFooter, TextView.class, "Back"));
        click("Yes");
        click("Next");
        click("Back");
        // Yes on the first page is checked again, so the answer was kept.
        assertTrue(find(dialog.controller.contentView, RadioButton.class, "Yes").isChecked());
    }

    @Test
    public void swipingTheHeaderDownQuitsAndClosesTheDialog() {
        // A synthetic fling: down at y 10, up 50 ms later at y 300 on the same x, with vertical
        // velocity 3000 and none sideways, a fast downward swipe on the header.
        long t = SystemClock.uptimeMillis();
        dialog.controller.sdkHeader.onFling(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0),
                MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 300, 0), 0, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        // Quitting also leaves the survey frame with no current page.
        assertNull(dialog.controller.surveyFrame.getPage());
    }
}
