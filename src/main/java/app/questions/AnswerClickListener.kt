/*
 * Handles a click for one of two hosts, picked by token. A token of 0 treats the host as a
 * SingleChoiceView and records the tapped answer. Any other value treats it as an
 * OverlaySetupDialog and reacts to its switch.
 */
package app.questions

import android.view.View
import app.dialogs.OverlaySetupDialog
import com.brabelia.mobilesdk.ui.questions.QuestionAnswer
import com.brabelia.mobilesdk.ui.questions.SingleQuestion

/**
 * AnswerClickListener
 *
 * Manage clicks on single choice answers and on the overlay setup switch.
 */
internal class AnswerClickListener<T>(
    private val view: T,
    private val token: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (token) {
            0-> {
                with(view!! as SingleChoiceView)
                {
                    // The clicked answer view carries its QuestionAnswer in its tag. The container
                    // is emptied so that addStarRating redraws it with the new selection.
                    val answer = v.tag as QuestionAnswer
                    container.removeAllViews()
                    if (question is SingleQuestion) {
                        (question as SingleQuestion).select(answer)
                        notifyListener()
                        addStarRating(container, (question as SingleQuestion).answers)
                    }
                }
            }

            else -> {
                with(view as OverlaySetupDialog)
                {
                    if (binding.switchCompat.isChecked)
                    {
                        loadProgramEvents()
                    }
                    else
                    {
                        resetOverlayState()
                    }
                    // The dialog listener is told in both switch states, after the events are
                    // loaded or the state is reset.
                    listener?.onAction()
                }
            }
        }
    }
}
