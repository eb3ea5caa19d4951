/*
 * Sets up the trigger services in a ServiceLocator: initialize registers a TriggerRhinoExecutor
 * and a new TriggerManager under their classes, and the two getters fetch them by the same
 * classes. initialize therefore has to run before either getter is used.
 */
package app.trigger;

import android.app.Application;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.scripting.trigger.TriggerScriptExecutor;
import com.brabelia.mobilesdk.scripting.trigger.rhino.TriggerRhinoExecutor;
import com.brabelia.mobilesdk.trigger.TriggerModule;
import com.brabelia.mobilesdk.utils.ServiceLocator;

import kotlin.jvm.internal.Intrinsics;

public final class TriggerModuleImpl extends ServiceLocator implements TriggerModule {

  @Override
  public void initialize(Application application, BrabeliaSDK.Setup setup) {
    Intrinsics.checkNotNullParameter(application, "application");
    Intrinsics.checkNotNullParameter(setup, "setup");
    register(TriggerScriptExecutor.class, new TriggerRhinoExecutor());
    register(TriggerManager.class, new TriggerManager());
  }

  @Override
  public TriggerManager getTrigger() {
    return get(TriggerManager.class);
  }

  @Override
  public TriggerScriptExecutor getScriptExecutor() {
    return get(TriggerScriptExecutor.class);
  }
}
