// Stand-in for a dead role R8 merged into app.trigger2.ResultCallbackAdapter (crash reporting / messaging are not rebuilt here).
package crashlytics

import java.io.File

class CrashReport(val reportId: String, val reportFile: File)

class ReportSender
