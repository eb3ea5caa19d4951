// Stand-in name: hands on to kotlinx.coroutines.JobKt.Job (R8 facade with Kotlin's default-argument mask).
package app.util;

import app.coroutines.JobHandle;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class AppUtils {
    private AppUtils() {}

    /** Job(parent) with mask 1 = no parent. */
    public static JobHandle createJob(Object parent, int mask) {
        return new JobHandle(JobKt.Job((mask & 1) != 0 ? null : (Job) parent));
    }

    /** Log lines of the dead data-transport role of app.trigger2.MultiCallbackHandler. */
    public static void logDebug(String tag, String format, Object arg) {
        android.util.Log.d(tag, String.format(format, arg));
    }

    public static void logError(String tag, String message, Throwable e) {
        android.util.Log.e(tag, message, e);
    }

    public static void logMessage(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
