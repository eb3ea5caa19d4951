/*
 * A BrabeliaSDK.Module exposing four core services: device info, files, paths, and the
 * ConfigRepository that getPackages returns.
 */
package com.brabelia.mobilesdk.core;

import com.brabelia.mobilesdk.BrabeliaSDK;

import sdk.core.DeviceInfo;
import sdk.core.FileService;
import sdk.core.ConfigRepository;
import sdk.core.PathService;

public interface CoreModule extends BrabeliaSDK.Module {
    DeviceInfo getDevice();

    FileService getFile();

    ConfigRepository getPackages();

    PathService getPath();
}
