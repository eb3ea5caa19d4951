// Stand-in for Play-services' internal Handler subclass (not on the class path): a Handler on a looper with a callback.
package handlers;

import android.os.Handler;
import android.os.Looper;

public class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
