package util

import app.webview.compat.BoundaryAdapter
import java.util.Date

/** Kotlin forms of the BoundaryAdapter date helpers GetAuthorizationCoroutine calls. */
fun BoundaryAdapter.addMinutes(minutes: Int): Date = getDateAfterMinutes(minutes)

fun BoundaryAdapter.formatIso(): String = formatUtcTimestamp()
