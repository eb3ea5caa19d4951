/*
 * Handles the keyboardWillShow message by calling launch on a new RegisterMessageAction for its
 * dialog; it ignores the message value and returns Unit.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;

public final class LifecycleLaunchLambda extends kotlin.jvm.internal.Lambda implements Function1 {
    public final BaseDialogFragment dialog;

    @Override
    public Object invoke(Object value) {
        new RegisterMessageAction(this.dialog).launch();
        return kotlin.Unit.INSTANCE;
    }

    public LifecycleLaunchLambda(BaseDialogFragment dialog) {
        super(1);
        this.dialog = dialog;
    }
}
