package com.brabelia.mobilesdk

/**
 * Result of a survey package download: success, or the exception that stopped it.
 */
data class SurveyDownloadResult(val result: Boolean, val exception: Exception?)
