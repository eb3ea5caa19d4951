package app.dialog;

import platform.log.PlatformLog;

/**
 * Empty handler posted on dismiss to resolve the DialogFragment leak.
 */
public final class EmptyDismissHandler implements Runnable {
    public static final EmptyDismissHandler INSTANCE = new EmptyDismissHandler();

    /**
     * Only logs. It is posted from onDismiss.
     */
    @Override
    public final void run() {
        PlatformLog.companion.d("[DialogFragment] Empty Handler to resolve DialogFragment leak: OnDismiss");
    }
}
