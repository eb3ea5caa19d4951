package com.brabelia.testsdkapp.data.configs;

import com.fenlanor.platform.data.configs.DeviceConfigItem;
import com.fenlanor.platform.data.configs.SchemaVersion;

import platform.config.StorageRoots;

/**
 * The app's "device" store: the platform's device module, with the app's migration.
 */
public final class AppDeviceConfigItem extends DeviceConfigItem {
    public AppDeviceConfigItem(StorageRoots storageRoots) {
        super(storageRoots);
    }

    @Override
    public SchemaVersion getMigration() {
        return new AppCoreConfigItem.AppMigration(getVersion());
    }
}
