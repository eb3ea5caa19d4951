/*
 * Declares one callback that receives a console log message string.
 */
package com.brabelia.mobilesdk;

public interface ProgramScriptBridge {
    public void consoleLog(String message);
}
