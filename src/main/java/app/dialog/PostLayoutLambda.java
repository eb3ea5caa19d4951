/*
 * Handles the keyboardWillHide message by posting a DialogFocusReset for its dialog to the inner
 * layout's queue, ignoring the message value. It throws if the dialog's onCreateView has not yet
 * created innerContainer.
 */
package app.dialog;

import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PostLayoutLambda extends kotlin.jvm.internal.Lambda implements Function1 {
    public final BaseDialogFragment dialog;

    @Override
    public Object invoke(Object value) {
        BaseDialogFragment dialog = this.dialog;
        FrameLayout inner = dialog.innerContainer;
        if (inner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("innerContainer");
            throw null;
        }

        inner.post(new DialogFocusReset(dialog));
        return kotlin.Unit.INSTANCE;
    }

    public PostLayoutLambda(BaseDialogFragment dialog) {
        super(1);
        this.dialog = dialog;
    }
}
