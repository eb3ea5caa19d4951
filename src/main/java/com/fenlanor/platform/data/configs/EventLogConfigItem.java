/*
 * Store settings for "eventlog", with a module listing only EventLogRecord and schema version 2.
 */
package com.fenlanor.platform.data.configs;

import io.realm.annotations.RealmModule;

import app.eventlog.model.EventLogRecord;

import platform.config.DirectoryFile;
import platform.config.StorageRoots;

public final class EventLogConfigItem implements ConfigItem {
    public final DirectoryFile pathInfo;

    public EventLogConfigItem(StorageRoots storageRoots) {
        this.pathInfo = storageRoots.realmConfig("eventlog");
    }

    public Object createModule() {
        return new EventLogModule();
    }

    public long getVersion() {
        return 2L;
    }

    public DirectoryFile getPathInfo() {
        return pathInfo;
    }

    @Override
    public SchemaVersion getMigration() {

        // The migration is built from getVersion(), so raising the version also raises the
        // threshold below which EventLogMigration rewrites the old schema.
        return new EventLogMigration(getVersion());
    }

    public String getId() {
        return "eventlog";
    }

    @RealmModule(classes = {EventLogRecord.class}, library = true)
    public static final class EventLogModule {
    }

    public Object[] getExtraModules() {
        return new Object[0];
    }

    public boolean isLibrary() {
        return false;
    }

}
