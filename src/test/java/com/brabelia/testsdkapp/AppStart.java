package com.brabelia.testsdkapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

import tabs.Tab;

/**
 * The start command: the app (MainApplication from the manifest, then MainActivity) with the stand-in server, then the
 * steps of -Dsteps ("tab:Company;tap:id/name;tap:text/Label;type:id/name=text;done:id/name;wait:500;grant:overlay;
 * pause;tap:overlay;resume"). After each step it writes a screenshot of every window to target/screenshots/ and
 * prints the texts shown. Without steps it checks the Program tab shows. The host's part is done here: the manifest's
 * start-up provider before the app, and the services the app starts and stops while it goes to the background and
 * comes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-xhdpi")
public class AppStart {
    static BackendServer server;

    static {
        try {
            server = new BackendServer(Paths.get("stubs/backend/data"), Paths.get("target/backend-store")).start();
            System.setProperty("sdk.backend.url", server.url);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void start() throws Exception {
        AppHost.startProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
        List<ServiceController<? extends Service>> services = new ArrayList<>();
        show(0, "start");
        String steps = System.getProperty("steps", "");
        if (steps.isEmpty()) {
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activityContent)
                    instanceof app.fragments.ProgramFragment);
            return;
        }
        int n = 0;
        for (String step : steps.split(";")) {
            int colon = step.indexOf(':');
            String kind = colon < 0 ? step : step.substring(0, colon), arg = step.substring(colon + 1);
            switch (kind) {
                case "tab":
                    // The ribbon's button whose tag is the tab's, tapped as a person does.
                    activity.findViewById(R.id.navRibbon).findViewWithTag(Tab.valueOf(arg.toUpperCase()).getTag())
                            .findViewById(R.id.btnImg_btnAction).performClick();
                    break;
                case "tap":
                    (arg.equals("overlay") ? overlay() : arg.startsWith("text/") ? labelled(arg.substring(5)) : find(arg)).performClick();
                    break;
                case "grant":
                    // grant:overlay, in the system's settings: the person lets the app draw over other apps.
                    ShadowSettings.setCanDrawOverlays(true);
                    break;
                case "pause":
                    // The app goes to the background; the system creates and starts the services it started.
                    controller.pause().stop();
                    for (Intent intent; (intent = host.getNextStartedService()) != null; ) {
                        Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                        services.add(Robolectric.buildService(type, intent).create().startCommand(0, services.size() + 1));
                    }
                    break;
                case "resume":
                    // The app comes back; the system destroys the services it stopped.
                    controller.restart().resume();
                    for (Intent intent; (intent = host.getNextStoppedService()) != null; ) {
                        for (ServiceController<? extends Service> service : new ArrayList<>(services)) {
                            if (service.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                                service.destroy();
                                services.remove(service);
                            }
                        }
                    }
                    break;
                case "type":
                    View v = find(arg.substring(0, arg.indexOf('=')));
                    EditText edit = v instanceof EditText ? (EditText) v : first(v, EditText.class);
                    edit.setText(arg.substring(arg.indexOf('=') + 1));
                    break;
                case "done":
                    // The keyboard's Done key in that field.
                    View field = find(arg);
                    (field instanceof EditText ? (EditText) field : first(field, EditText.class)).onEditorAction(EditorInfo.IME_ACTION_DONE);
                    break;
                case "wait":
                    long ms = Long.parseLong(arg);
                    Thread.sleep(ms);
                    shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            show(++n, step);
        }
    }

    static List<View> windows() {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            roots.add(global.getRootView(name));
        }
        return roots;
    }

    /** Finds "id/name" in the top-most window that holds it. */
    static View find(String ref) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            int id = root.getResources().getIdentifier(ref.replace("id/", ""), "id", root.getContext().getPackageName());
            View v = root.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        throw new IllegalArgumentException("no view " + ref);
    }

    /** The top-most window that takes a tap as a whole: the overlay that overlay mode shows while the app is paused. */
    static View overlay() {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (roots.get(i).isClickable()) {
                return roots.get(i);
            }
        }
        throw new IllegalArgumentException("no overlay window");
    }

    /** What a tap on the shown text reaches: the text's view, or the nearest container that takes the tap. */
    static View labelled(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> shown = new ArrayList<>();
            views(roots.get(i), shown);
            for (View v : shown) {
                if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                    while (!v.hasOnClickListeners() && !(v instanceof CompoundButton) && v.getParent() instanceof View) {
                        v = (View) v.getParent();
                    }
                    return v;
                }
            }
        }
        throw new IllegalArgumentException("no view shows " + text);
    }

    static void views(View v, List<View> out) {
        if (v.isShown()) {
            out.add(v);
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static <T> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static void texts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Robolectric never draws a window: each root is laid out and drawn into a bitmap here. */
    static void show(int n, String step) throws Exception {
        File dir = new File("target/screenshots");
        dir.mkdirs();
        int w = 0;
        for (View root : windows()) {
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                continue;
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(dir, String.format("%02d-%d.png", n, w++));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            List<String> shown = new ArrayList<>();
            texts(root, shown);
            System.out.println("[" + n + "] " + step + " -> " + file + "\n    texts: " + shown);
        }
    }
}
