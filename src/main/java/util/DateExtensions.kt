package util

import android.net.Uri
import app.webview.compat.BoundaryAdapter
import java.util.Date

/** Kotlin forms of the BoundaryAdapter date helpers and of CommonUtils.getPathOrEmpty. */
fun BoundaryAdapter.addMinutes(minutes: Int): Date = getDateAfterMinutes(minutes)

fun BoundaryAdapter.formatIso(): String = formatUtcTimestamp()

fun Uri.toFilePath(): String = path ?: ""
