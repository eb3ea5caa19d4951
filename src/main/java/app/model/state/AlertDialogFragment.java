/*
 * DialogFragment that shows a caller-supplied dialog, or else a blank AlertDialog built once from
 * the host activity and reused. Cancelling is forwarded to an optional listener.
 */
package app.model.state;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Objects;

public class AlertDialogFragment extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog fallbackDialog;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // With no supplied dialog the fragment stops showing its own dialog, yet it still
            // returns the fallback, because this method must return a Dialog.
            this.setShowsDialog(false);
            // The fallback is built only once and cached; the activity must be attached here, or
            // requireNonNull throws with "null reference".
            if (this.fallbackDialog == null) {
                Activity activity = this.getActivity();
                Objects.requireNonNull(activity, "null reference");
                this.fallbackDialog = (new AlertDialog.Builder(activity)).create();
            }

            dialog = this.fallbackDialog;
        }

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // With no listener set, a cancel does nothing beyond what the framework does.
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }

    }

    @Override
    public void show(FragmentManager fragmentManager, String s) {
        super.show(fragmentManager, s);
    }

}
