package app.overlay

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine block that starts the survey of an overlay view.
 */
class StartSurveyContinuation(private val view: OverlayView, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = startSurvey(view)
}
