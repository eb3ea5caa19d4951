// Stand-in for the crash reporter component (not rebuilt here): holds its core.
package crashlytics;

import firebase.AppInstance;

import reportcore.ReporterCore;

public final class CrashReporter {
    public final ReporterCore core;

    public CrashReporter(AppInstance app) {
        core = new ReporterCore(app);
    }
}
