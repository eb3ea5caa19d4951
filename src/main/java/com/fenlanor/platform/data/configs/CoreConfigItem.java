/*
 * Store settings for "core": the location comes from storageRoots.realmConfig with that id, and
 * the schema module lists only PropertyRecord. Version, migration and extra modules keep the
 * interface defaults, so this store stays at version 0 without a migration.
 */
package com.fenlanor.platform.data.configs;

import io.realm.annotations.RealmModule;

import app.eventlog.model.PropertyRecord;
import platform.config.DirectoryFile;
import platform.config.StorageRoots;

public class CoreConfigItem implements ConfigItem {
    public final DirectoryFile pathInfo;

    public CoreConfigItem(StorageRoots storageRoots) {
        this.pathInfo = storageRoots.realmConfig("core");
    }

    public Object createModule() {
        return new DefaultCoreModule();
    }

    public DirectoryFile getPathInfo() {
        return pathInfo;
    }

    public String getId() {
        return "core";
    }

    @RealmModule(classes = {PropertyRecord.class}, library = true)
    public static final class DefaultCoreModule {
    }
}
