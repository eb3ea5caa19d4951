// Stand-in for the crash-reporting SDK's app object (not rebuilt here): the members MainApplication's inlined collection switch reads.
package firebase;

import android.app.ActivityThread;
import android.content.Context;

import crashlytics.CrashReporter;

import java.util.HashMap;
import java.util.Map;

public final class AppInstance {
    private static AppInstance instance;
    public final Context context;
    public final Map<Class<?>, Object> components = new HashMap<>();

    private AppInstance(Context context) {
        this.context = context;
        components.put(CrashReporter.class, new CrashReporter(this));
    }

    /** The host starts it with the application, as the SDK's start-up provider does. */
    public static synchronized AppInstance getInstance() {
        if (instance == null) {
            instance = new AppInstance(ActivityThread.currentApplication());
        }
        return instance;
    }

    public void ensureValid() {
        if (context == null) {
            throw new IllegalStateException("AppInstance is not started");
        }
    }
}
