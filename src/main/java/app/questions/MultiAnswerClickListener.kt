/*
 * Updates a multiple choice question when one of its answer checkboxes is clicked, then notifies
 * the view's listener.
 */
package app.questions

import android.view.View
import android.widget.CheckBox
import com.brabelia.mobilesdk.ui.questions.MultiQuestion
import com.brabelia.mobilesdk.ui.questions.QuestionAnswer

internal class MultiAnswerClickListener(
    private val view: MultiChoiceView,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val answer = v.tag as QuestionAnswer

        if (v is CheckBox) {
            if (view.question is MultiQuestion) {
                val question = (view.question as MultiQuestion)
                // By the time onClick runs the CheckBox has already toggled, so isChecked holds
                // the new state.
                question.set(answer, v.isChecked)
                view.notifyListener()
            }
        }
    }
}
