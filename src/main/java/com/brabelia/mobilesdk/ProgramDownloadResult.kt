package com.brabelia.mobilesdk

/**
 * Result of a trigger program or counters download: success, or the exception that stopped it.
 */
data class ProgramDownloadResult(val result: Boolean, val exception: Exception?)
