/*
 * Wraps one EngineModule for shared access. The static instance field starts null until some
 * caller assigns it.
 */
package app.ops;

import com.brabelia.mobilesdk.surveyengine.EngineModule;

public final class ModuleHolder {
    public static ModuleHolder instance;
    public final EngineModule engineModule;

    public ModuleHolder(EngineModule engineModule) {
        this.engineModule = engineModule;
    }
}
