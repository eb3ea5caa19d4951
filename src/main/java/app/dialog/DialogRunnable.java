package app.dialog;

import platform.log.PlatformLog;

/**
 * Kind 0 is the empty handler posted on create to resolve the DialogFragment leak.
 */
public final class DialogRunnable implements Runnable {
  /**
   * CREATE_HANDLER is posted from BaseDialogFragment.onCreate only when there is no saved state.
   * Running it only logs.
   */
  public static final DialogRunnable CREATE_HANDLER = new DialogRunnable(0);
  public static final DialogRunnable ALARM_HANDLER = new DialogRunnable(1);
  public final int kind;

  public DialogRunnable(int kind) {
    this.kind = kind;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        PlatformLog.companion.d("[DialogFragment] Empty Handler to resolve DialogFragment leak: onCreate");
        return;
      default:
        return;
    }
  }
}
