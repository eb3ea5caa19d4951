/*
 * Handles radio button clicks for a host picked by token. A token of 0 selects the tagged answer
 * on a SingleChoiceView without redrawing it. Any other value stores an overlay choice from an
 * OverlaySetupDialog into DebugSettings.
 */
package app.questions

import android.view.View
import android.widget.RadioButton
import app.debug.DebugSettings
import app.dialogs.OverlaySetupDialog
import com.brabelia.mobilesdk.ui.questions.QuestionAnswer
import com.brabelia.mobilesdk.ui.questions.SingleQuestion

internal class RadioAnswerClickListener<T>(
    private val view: T,
    private val token: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (token) {
            0 -> {
                with(view as SingleChoiceView)
                {
                    val answer = v.tag as QuestionAnswer

                    if (question is SingleQuestion) {
                        (question as SingleQuestion).select(answer)
                        notifyListener()
                    }
                }
            }

            else -> {
                with(view as OverlaySetupDialog)
                {
                    // Only String tags on RadioButtons are stored. Other clicks change nothing,
                    // and the listener is not called.
                    val tag = v.tag
                    if (tag is String)
                    {
                        if (v is RadioButton)
                        {
                            // Store the selection in the debug settings
                            val text = v.text?.toString() ?: return
                            // The tag holds two parts joined by '_'. For "7_abc" the server id
                            // becomes "7" and the program key becomes "abc", while the button text
                            // becomes the event.
                            val ids = tag.split("_")
                            DebugSettings.overlayServerId.setValue(ids[0])
                            DebugSettings.overlayProgramKey.setValue(ids[1])
                            DebugSettings.overlayEvent.setValue(text)
                            listener?.onAction()
                        }
                    }
                }
            }
        }
    }
}
