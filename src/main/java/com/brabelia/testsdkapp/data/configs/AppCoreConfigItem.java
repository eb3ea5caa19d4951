package com.brabelia.testsdkapp.data.configs;

import com.fenlanor.platform.data.configs.CoreConfigItem;
import com.fenlanor.platform.data.configs.SchemaVersion;

import app.event.EventLog;
import app.event.ScriptEvent;

import io.realm.annotations.RealmModule;
import io.realm.i_2;

import platform.config.StorageRoots;

/**
 * The app's "core" store: the platform's core module plus the app's programs (ScriptEvent) and log (EventLog).
 */
public final class AppCoreConfigItem extends CoreConfigItem {
    public AppCoreConfigItem(StorageRoots storageRoots) {
        super(storageRoots);
    }

    @Override
    public SchemaVersion getMigration() {
        return new AppMigration(getVersion());
    }

    @Override
    public Object[] getExtraModules() {
        return new Object[]{new AppCoreModule()};
    }

    @RealmModule(classes = {ScriptEvent.class, EventLog.class})
    public static final class AppCoreModule {
    }

    /** The app's stores are still at their first schema: nothing to migrate. */
    public static final class AppMigration extends SchemaVersion {
        public AppMigration(long version) {
            super(version);
        }

        @Override
        public void a(i_2 realm, long oldVersion, long newVersion) {
        }
    }
}
