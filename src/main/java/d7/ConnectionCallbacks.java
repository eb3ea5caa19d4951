/*
 * Callbacks for a connection that becomes ready with a Bundle or is suspended with an int cause.
 */
package d7;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);
}
