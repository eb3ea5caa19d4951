package app.dialog;

import fc.l_2;

/**
 * Subscribed to keyboardWillShow in onResume. Each call launches RegisterMessageAction for this
 * dialog.
 */
public final class LifecycleLaunchLambda extends gc.g_2 implements l_2 {
    public final BaseDialogFragment dialog;

    @Override
    public Object invoke(Object value) {
        new RegisterMessageAction(this.dialog).launch();
        return vb.j_2.a;
    }

    public LifecycleLaunchLambda(BaseDialogFragment dialog) {
        super(1);
        this.dialog = dialog;
    }
}
