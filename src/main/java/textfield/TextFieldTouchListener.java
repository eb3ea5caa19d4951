/*
 * Touch handler that asks its text field for focus on every event and returns true. Returning true
 * tells Android the event is consumed, so the view's own touch handling is skipped.
 */
package textfield;

import android.view.MotionEvent;
import android.view.View;

import com.fenlanor.platform.ui.inputs.TextFieldView;

/**
 * Moves the focus to the text field on any touch.
 */
public final class TextFieldTouchListener implements View.OnTouchListener {
    public final TextFieldView field;

    public TextFieldTouchListener(TextFieldView field) {
        this.field = field;
    }


    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        TextFieldView textFieldView = this.field;
        textFieldView.requestFocus();
        return true;
    }
}
