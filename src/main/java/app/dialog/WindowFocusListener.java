/*
 * Changes the activity's requested orientation as the dialog window gains or loses focus. On
 * gaining focus it unlocks rotation (-1, unspecified), but only when the dialog allows rotation.
 * On losing focus it forces portrait (1) unless the device is a tablet. Nothing happens when the
 * fragment has no activity, and a tablet dialog that disallows rotation never changes orientation
 * here.
 */
package app.dialog;

import android.app.Activity;
import android.view.ViewTreeObserver;

import app.errors.ServiceLocator2;
import com.fenlanor.platform.core.services.ScreenType;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final BaseDialogFragment dialog;

    public WindowFocusListener(BaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        BaseDialogFragment fragment = this.dialog;
        int placeholder = BaseDialogFragment.PLACEHOLDER;
        Activity activity;
        int orientation;
        if (hasFocus) {
            if (!fragment.allowRotation) {
                return;
            }

            activity = fragment.getActivity();
            if (activity == null) {
                return;
            }

            orientation = -1;
        } else {
            if (ServiceLocator2.instance.getUiService().screenType == ScreenType.Tablet) {
                return;
            }

            activity = fragment.getActivity();
            if (activity == null) {
                return;
            }

            orientation = 1;
        }

        activity.setRequestedOrientation(orientation);
    }
}
