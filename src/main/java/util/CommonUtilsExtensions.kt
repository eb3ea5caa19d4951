package util

import android.net.Uri
import app.util.CommonUtils
import app.webview.compat.BoundaryAdapter
import java.util.Date

// The extension forms Kotlin callers use for CommonUtils.wrapDate and CommonUtils.toPath.
fun Date.wrapDate(): BoundaryAdapter = CommonUtils.wrapDate(this)

fun Uri.toFilePath(): String = CommonUtils.toPath(this)
