/*
 * Task callbacks: onRun may throw any Exception, while the three app lifecycle hooks declare none.
 */
package com.brabelia.mobilesdk.core.scheduler;

public interface TaskRunner {
    void onRun() throws Exception;
    void onAppStart();
    void onAppMoveForeground();
    void onAppMoveBackground();
}
