/*
 * Click handler for the dialog's inner layout that calls ab.d_2.i on its fragment, the same call
 * that dismissAndRemoveContainer makes first.
 */
package app.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final BaseDialogFragment fragment;

    public DismissClickListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseDialogFragment fragment = this.fragment;
        int placeholder = BaseDialogFragment.PLACEHOLDER;
        ab.d_2.i(fragment);
    }
}
