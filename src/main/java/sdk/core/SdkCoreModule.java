/*
 * Fills its service-locator base with the core services in initialize and hands them out by class
 * through the CoreModule getters. The order of registration matters: ConfigRepository is built
 * from the FileService and PathService already registered, so those two must come first.
 */
package sdk.core;

import android.app.Application;
import android.content.pm.PackageManager;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.core.CoreModule;
import com.brabelia.mobilesdk.utils.ServiceLocator;

public final class SdkCoreModule extends ServiceLocator implements CoreModule {

    @Override
    public DeviceInfo getDevice() {
        return get(DeviceInfo.class);
    }

    @Override
    public FileService getFile() {
        return get(FileService.class);
    }

    @Override
    public ConfigRepository getPackages() {
        return get(ConfigRepository.class);
    }

    @Override
    public PathService getPath() {
        return get(PathService.class);
    }

    @Override
    public void initialize(Application application, BrabeliaSDK.Setup setup) throws PackageManager.NameNotFoundException {
        register(FileService.class, new FileService());
        register(PathService.class, new PathService(application, setup.getRootPath()));
        register(DeviceInfo.class, new DeviceInfo(application));
        register(ConfigRepository.class, new ConfigRepository(get(FileService.class), get(PathService.class)));
    }
}
