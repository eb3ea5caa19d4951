/*
 * An SDK module that exposes the trigger script executor and the trigger manager.
 */
package com.brabelia.mobilesdk.trigger;

import app.trigger.TriggerManager;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.scripting.trigger.TriggerScriptExecutor;

public interface TriggerModule extends BrabeliaSDK.Module {
    TriggerScriptExecutor getScriptExecutor();

    TriggerManager getTrigger();
}
