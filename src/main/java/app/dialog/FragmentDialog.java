package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Window of the app's dialog fragments: no title, transparent background and full width, so the
 * fragment's own container draws the dialog. The height is set later (ResizeDialogTask).
 */
public class FragmentDialog extends Dialog {
    public FragmentDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -1);
        }
    }
}
