/*
 * Holds a TriggerModule and forwards getTrigger and getScriptExecutor to it. TriggerManager reads
 * the static instance field and reports an error whenever it is null.
 */
package app.trigger;

import com.brabelia.mobilesdk.scripting.trigger.TriggerScriptExecutor;
import com.brabelia.mobilesdk.trigger.TriggerModule;

public final class TriggerContext {
  public final TriggerModule triggerModule;
  public TriggerContext(TriggerModule triggerModule) {
    this.triggerModule = triggerModule;
  }

  public static TriggerContext instance;

  public final TriggerManager getTrigger(){
    return triggerModule.getTrigger();
  }

  public final TriggerScriptExecutor getScriptExecutor(){
    return triggerModule.getScriptExecutor();
  }

}
