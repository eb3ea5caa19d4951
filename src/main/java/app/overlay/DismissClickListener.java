package app.overlay;

import android.view.View;

import app.util.CommonUtils;

import com.brabelia.testsdkapp.MainApplication;

/**
 * Shared stateless click handler; a tap on the overlay's inner frame only hides the soft keyboard.
 */
public final class DismissClickListener implements View.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(final View it) {
        // Reading the overlay's property table makes sure that class is initialised first.
        kotlin.reflect.KProperty<Object>[] properties = OverlayView.delegatedProperties;
        CommonUtils.hideKeyboard(MainApplication.getAppContext(), it);
    }
}
