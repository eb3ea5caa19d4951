/*
 * Click listener that appends a blank key/value row to its CustomDataDialog and resets the dialog
 * container's state.
 */
package app.dialogs;

import android.view.View;

public final class CustomDataAddListener implements View.OnClickListener {
    public final CustomDataDialog dialog;

    @Override
    public final void onClick(View view) {
        CustomDataDialog dialog = this.dialog;
        dialog.addEntryRow("", "", true);
    }

    public CustomDataAddListener(CustomDataDialog customDataDialog) {
        this.dialog = customDataDialog;
    }
}
