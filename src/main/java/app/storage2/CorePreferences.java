package app.storage2;

import app.config.ConfigCache;
import app.eventlog.model.PropertyRecord;
import app.prefs.PreferenceStore;

import io.realm.Realm;

import platform.log.PlatformLog;

import repository.EntityRepository;

/**
 * Preference store on the "core" Realm. Reads and writes fall back to the default, false or a
 * no-op while that config is not ready, so they are safe to call early.
 */
public final class CorePreferences extends EntityRepository implements PreferenceStore {

    public CorePreferences(){
    }

    @Override
    public Realm getRealm() {
        // Unlike the other methods, this does no readiness check of its own.
        return Realm.getInstance(ConfigCache.getReadyConfig("core"));
    }

    @Override
    public String getString(String key, String defaultValue) {
        // While the core DB is not ready yet, the default value is returned
        if (!ConfigCache.isConfigReady("core")) {
            PlatformLog.INSTANCE.d("Core DB is not ready - return default pref value");
            return defaultValue;
        }
        // A missing key returns defaultValue and also stores it, so the first read of a key
        // persists its default.
        PropertyRecord string = (PropertyRecord) super.findFirst(PropertyRecord.class, new CoreKeyMatcher(key));
        if (string != null) {
            return string.o();
        }

        // Put default value to pref storage
        putValue(key, defaultValue);

        return defaultValue;
    }

    @Override
    public boolean contains(String key) {
        // While the core DB is not ready yet, no key is reported as present
        if (!ConfigCache.isConfigReady("core")) {
            PlatformLog.INSTANCE.d("Core DB is not ready - return default pref value");
            return false;
        }
        return super.findFirst(PropertyRecord.class, new CoreKeyExistsMatcher(key)) != null;
    }

    @Override
    public <T> void putValue(String key, T value){
        // While the core DB is not ready yet, saving is skipped
        if (!ConfigCache.isConfigReady("core")) {
            PlatformLog.INSTANCE.d("Core DB is not ready - Saving pref ignored");
            return;
        }
        write(new CorePrefWriter(key, value));
    }
}
