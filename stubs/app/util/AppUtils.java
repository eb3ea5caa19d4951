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
}
