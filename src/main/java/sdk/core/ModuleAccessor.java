/*
 * Wraps a CoreModule and forwards each service getter to it unchanged; the static instance field
 * can hold one shared accessor.
 */
package sdk.core;

import com.brabelia.mobilesdk.core.CoreModule;

public final class ModuleAccessor {

    public static ModuleAccessor instance;

    public final CoreModule module;

    public ModuleAccessor(CoreModule module) {
        this.module = module;
    }

    public final DeviceInfo getDevice() {
        return module.getDevice();
    }

    public final FileService getFile() {
        return module.getFile();
    }

    public final ConfigRepository getPackages() {
        return module.getPackages();
    }

    public final PathService getPath() {
        return module.getPath();
    }
}
