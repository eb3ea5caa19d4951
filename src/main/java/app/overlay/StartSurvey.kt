/*
 * Loads the survey on the IO dispatcher and posts any exception back to the view's thread as an
 * ErrorRunnable.
 */
package app.overlay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startSurvey(view: OverlayView) {
    withContext(Dispatchers.IO) {
        try {
            view.controller.loadSurvey()
        } catch (ex: Exception) {
            view.post(ErrorRunnable(view, ex))
        }
    }
}
