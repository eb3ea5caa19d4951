/*
 * Receives either a success notice or the Throwable that caused a failure.
 */
package app.nativelib;

public interface LoadCallback {
    void onFailure(Throwable th);

    void onSuccess();
}
