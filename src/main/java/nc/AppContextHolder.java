package nc;

import android.content.Context;

/**
 * Process-wide application context and logging switches, set once by the application at start.
 */
public final class AppContextHolder {

    public static Context applicationContext;

    public static boolean loggingEnabled;

    public static boolean debugEnabled;

    public static boolean debug;

    public static boolean devMode;

    public static boolean errorLoggingEnabled;

    private AppContextHolder() {
    }
}
