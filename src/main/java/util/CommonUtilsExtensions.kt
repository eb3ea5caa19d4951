package util

import android.net.Uri
import app.util.CommonUtils
import app.webview.compat.BoundaryAdapter
import java.util.Date

// The extension forms Kotlin callers use for CommonUtils.wrapDate and CommonUtils.getPathOrEmpty.
fun Date.wrapDate(): BoundaryAdapter = CommonUtils.wrapDate(this)

fun Uri.toFilePath(): String = CommonUtils.getPathOrEmpty(this)
