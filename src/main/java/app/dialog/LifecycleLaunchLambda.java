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
        ab.d_2.n(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.dialog), null, 0, new RegisterMessageAction(this.dialog, null), 3, null);
        return vb.j_2.a;
    }

    public LifecycleLaunchLambda(BaseDialogFragment dialog) {
        super(1);
        this.dialog = dialog;
    }
}
