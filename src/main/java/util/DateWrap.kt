package util

import app.util.CommonUtils
import app.webview.compat.BoundaryAdapter
import java.util.Date

/** A date as the value wrapper the code formats it through. */
fun Date.wrapDate(): BoundaryAdapter = CommonUtils.wrapDate(this)

/** The wrapped date as UTC timestamp text. */
fun BoundaryAdapter.format(): String = formatUtcTimestamp()
