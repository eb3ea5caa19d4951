/*
 * Implemented by outcomes that report the Status of an operation.
 */
package app.gapi;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}
