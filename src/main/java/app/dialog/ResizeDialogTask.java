/*
 * Applies a new window height to a dialog after a configuration change, then resets the dialog
 * container's state. The width is always MATCH_PARENT, and the height is set only for a
 * FragmentDialog that has a window. For example, 800 px gives 800 and 30 px gives MATCH_PARENT.
 * The container reset runs even when no window was resized.
 */
package app.dialog;

import android.app.Dialog;
import android.view.Window;

public final class ResizeDialogTask implements Runnable {
    public final BaseDialogFragment dialog;
    public final int height;

    public ResizeDialogTask(BaseDialogFragment dialog, int height) {
        this.dialog = dialog;
        this.height = height;
    }

    @Override
    public final void run() {
        BaseDialogFragment fragment = this.dialog;
        int height = this.height;
        int placeholder = BaseDialogFragment.PLACEHOLDER;
        Dialog fragmentDialog = fragment.getDialog();
        FragmentDialog fragmentDialogCast = null;
        if (fragmentDialog instanceof FragmentDialog) {
            fragmentDialogCast = (FragmentDialog) fragmentDialog;
        }

        if (fragmentDialogCast != null) {
            // Heights below 50 fall back to MATCH_PARENT.
            int heightCorrect = -1;
            if (height >= 50) {
                heightCorrect = height;
            }

            Window window = fragmentDialogCast.getWindow();
            if (window != null) {
                window.setLayout(-1, heightCorrect);
            }
        }

        fragment.getDialogContainer().resetState();
    }
}
