/*
 * Store settings for "device", built like the core item but with a module listing only
 * ParameterRecord. isLibrary and getExtraModules are overridden with the same values the interface
 * defaults give (false and an empty array). Version and migration stay at 0 and none.
 */
package com.fenlanor.platform.data.configs;

import io.realm.annotations.RealmModule;

import app.eventlog.model.ParameterRecord;
import platform.config.DirectoryFile;
import platform.config.StorageRoots;

public class DeviceConfigItem implements ConfigItem {
    public final DirectoryFile pathInfo;

    public DeviceConfigItem(StorageRoots storageRoots) {
        this.pathInfo = storageRoots.realmConfig("device");
    }

    public Object createModule() {
        return new DefaultDeviceModule();
    }

    public boolean isLibrary() {
        return false;
    }

    public DirectoryFile getPathInfo() {
        return pathInfo;
    }

    public String getId() {
        return "device";
    }

    @RealmModule(classes = {ParameterRecord.class}, library = true)
    public static final class DefaultDeviceModule {
    }

    public Object[] getExtraModules() {
        return new Object[0];
    }
}
