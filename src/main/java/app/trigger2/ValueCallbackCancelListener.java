/*
 * When a dialog is cancelled, this answers the stored ValueCallback with null so its waiter gets a
 * result; with a null callback, cancelling does nothing.
 */
package app.trigger2;

import android.content.DialogInterface;
import android.webkit.ValueCallback;

public final class ValueCallbackCancelListener implements DialogInterface.OnCancelListener {
    public final ValueCallback callback;

    public ValueCallbackCancelListener(ValueCallback value) {
        this.callback = value;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ValueCallback value = this.callback;
        if (value != null) {
            value.onReceiveValue(null);
        }
    }
}
