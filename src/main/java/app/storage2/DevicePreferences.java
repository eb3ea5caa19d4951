/*
 * Key-value preference store over the "device" Realm, where each entry is a ParameterRecord
 * holding a key and its value as text. getString and contains look up a record through the two key
 * filters, and putValue writes one through DevicePrefWriter; unlike CorePreferences, no readiness
 * check runs first.
 */
package app.storage2;

import app.config.ConfigCache;
import app.eventlog.model.ParameterRecord;
import app.prefs.PreferenceStore;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

import repository.EntityRepository;

public final class DevicePreferences extends EntityRepository implements PreferenceStore {
    public DevicePreferences() { }

    @Override
    public Realm getRealm() {
        Realm realm = Realm.getInstance(ConfigCache.getReadyConfig("device"));
        // Throws if getInstance returned null, so callers of getRealm never receive a null realm.
        Intrinsics.checkNotNullExpressionValue(realm, "getInstance(DbContext.ge\u2026onfig(DbConfigId.DEVICE))");
        return realm;
    }

    @Override
    public String getString(String key, String defaultValue) {
        ParameterRecord record = (ParameterRecord)super.findFirst(ParameterRecord.class, new DeviceKeyMatcher(key));
        if (record != null) {
            return record.o();
        } else {
            // Put default value to pref storage
            this.putValue(key, defaultValue);
            return defaultValue;
        }
    }

    @Override
    public boolean contains(String key) {
        ParameterRecord record = (ParameterRecord)super.findFirst(ParameterRecord.class, new DeviceKeyExistsMatcher(key));
        return record != null;
    }

    @Override
    public <T> void putValue(String key, T value){
        super.write(new DevicePrefWriter(key, value));
    }
}
