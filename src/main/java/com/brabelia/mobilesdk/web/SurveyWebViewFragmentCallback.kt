package com.brabelia.mobilesdk.web

/**
 * Told how a web survey ended: finished through the page bridge, quit with the close button, or
 * failed to load.
 */
interface SurveyWebViewFragmentCallback {
    fun onWebViewSurveyFinished(serverId: String, projectId: String)

    fun onWebViewSurveyQuit(serverId: String, projectId: String)

    fun onWebViewSurveyError(serverId: String, projectId: String, exception: Exception)
}
