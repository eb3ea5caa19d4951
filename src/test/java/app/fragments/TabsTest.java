package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.BannerService;
import app.config.ConfigCache;
import app.errors.ServiceLocator2;
import app.event.EventLog;
import app.logging.EventLogger;

import com.brabelia.testsdkapp.R;
import com.fenlanor.platform.core.services.UiService;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nc.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The four tabs through their own screens, hosted as the app hosts them. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private Application app;
    private RealmConfiguration core;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.applicationContext = app;
        Realm.P(app, "");
        core = new RealmConfiguration.Builder(app).b();
        ConfigCache.readyConfigs.put("core", core);
        ServiceLocator2.instance.register(UiService.class, new UiService(app));
        ServiceLocator2.instance.register(BannerService.class, new BannerService());
    }

    private FragmentActivity show(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void tapLabel(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            View target = root;
            while (!target.hasOnClickListeners()) {
                target = (View) target.getParent();
            }
            target.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapLabel(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void logTabListsNewestFirstFiltersBySurveyAndClears() {
        EventLogger.errorLogger.reportError("Program sync failed", 1, new IllegalStateException("boom"));
        EventLogger.logInfo(EventLogger.defaultLogger, "Program downloaded", 1, Map.of(), 4);
        EventLogger.logInfo(EventLogger.defaultLogger, "Survey shown", 2, Map.of(), 4);
        LogFragment fragment = new LogFragment();
        show(fragment);

        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        assertEquals(2, list.getChildCount());
        assertTrue(texts(list.getChildAt(0)).contains("Program downloaded"));
        assertTrue(texts(list.getChildAt(1)).get(1).startsWith("Program sync failed\n"));

        // The dropdown opens its option sheet; choosing "Survey" shows the survey log only.
        tapLabel(fragment.getView().findViewById(R.id.drpLogType), "Program");
        idle();
        Fragment sheet = fragment.getChildFragmentManager().getFragments().get(0);
        tapLabel(sheet.getView(), "Survey");
        idle();
        assertEquals(1, list.getChildCount());
        assertTrue(texts(list.getChildAt(0)).contains("Survey shown"));

        fragment.getView().findViewById(R.id.btnClear).findViewById(R.id.btnImg_btnAction).performClick();
        idle();
        assertEquals(0, list.getChildCount());
        assertEquals(2, Realm.getInstance(core).where(EventLog.class).c().size());
    }
}
