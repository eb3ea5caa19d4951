/*
 * Registers four string device preferences, keyed by server URL, last custom URL, push token and
 * device token, in the cache of one PreferenceSnapshot built over DevicePreferences during class
 * initialization. For each key the cache is checked first: an existing entry is reused, and
 * otherwise a preference object is created against the snapshot and stored under the key. Only the
 * server URL preference is kept in a static field; the other three are held as cache entries of
 * that snapshot. All of this runs once, when the class is first initialized.
 */
package platform.config;

import com.fenlanor.platform.generated.core.PlatformDevicePrefKey;

import curve.PreferenceSnapshot;

import app.prefs.BooleanPreference;
import app.prefs.FloatPreference;
import app.prefs.IntPreference;
import app.prefs.RawPreference;
import app.prefs.StringListPreference;
import app.prefs.StringPreference;

import app.prefs.base.BasePreference;

import app.storage2.DevicePreferences;

import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KClass;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsRegistry {

    /**
     * Static initializers run in textual order, so this instance is built before the static block
     * and serverUrlSetting is still null at that point; the implicit constructor does no work, so
     * nothing reads it early.
     */
    static public final SettingsRegistry instance = new SettingsRegistry();

    /**
     * Assigned once in the static block: to the cached preference when the key was already
     * present, otherwise to the one created there.
     */
    static public final StringPreference serverUrlSetting;

    static {
        // One snapshot serves all four keys, so every preference is constructed against the same
        // snapshot and registered in the same cache.
        PreferenceSnapshot snapshot = new PreferenceSnapshot(new DevicePreferences());

        // Each setting is looked up in the snapshot cache and created on first use
        String serverUrlKey = PlatformDevicePrefKey.SERVER_URL.toText();
        // The cache is accessed as a raw Map, so a found value has to be cast back to
        // StringPreference.
        Object cachedServerUrl = ((Map) snapshot.cache).get(serverUrlKey);
        StringPreference serverUrl;
        // A cached entry wins outright; if an object of another preference class had been stored
        // under this key, the cast would throw ClassCastException.
        if (cachedServerUrl != null) {
            serverUrl = (StringPreference) cachedServerUrl;
        } else {
            // The requested type is StringPreference, so the first comparison matches and a
            // StringPreference is built directly.
            KClass type = Reflection.getOrCreateKotlinClass(StringPreference.class);
            if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(StringPreference.class))) {
                serverUrl = new StringPreference(snapshot, serverUrlKey);
            } else {
                BasePreference preference;
                // Otherwise the class is picked by comparing the requested Kotlin class with each
                // preference type in turn, and a plain StringPreference is also the result when
                // none of them match.
                if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(BooleanPreference.class))) {
                    preference = new BooleanPreference(snapshot, serverUrlKey);
                    serverUrl = (StringPreference) preference;
                } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(IntPreference.class))) {
                    preference = new IntPreference(snapshot, serverUrlKey);
                    serverUrl = (StringPreference) preference;
                } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(RawPreference.class))) {
                    preference = new RawPreference(snapshot, serverUrlKey);
                    serverUrl = (StringPreference) preference;
                } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(FloatPreference.class))) {
                    preference = new FloatPreference(snapshot, serverUrlKey);
                    serverUrl = (StringPreference) preference;
                } else if (!Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(StringListPreference.class))) {
                    serverUrl = new StringPreference(snapshot, serverUrlKey);
                } else {
                    preference = new StringListPreference(snapshot, serverUrlKey);
                    serverUrl = (StringPreference) preference;
                }
            }
            ((Map) snapshot.cache).put(serverUrlKey, serverUrl);
        }
        // Whether reused or new, this is the same object now held in the cache under serverUrlKey.
        serverUrlSetting = serverUrl;

        // Same lookup-or-create sequence for the last custom URL; the resulting preference stays
        // in the cache and no field holds it.
        String lastCustomUrlKey = PlatformDevicePrefKey.LAST_CUSTOM_URL.toText();
        Object cachedLastCustomUrl = ((Map) snapshot.cache).get(lastCustomUrlKey);
        // When cached, nothing is created; the cast still runs and checks the entry's class.
        if (cachedLastCustomUrl != null) {
            StringPreference existing = (StringPreference) cachedLastCustomUrl;
        } else {
            KClass type = Reflection.getOrCreateKotlinClass(StringPreference.class);
            StringPreference setting;
            if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(StringPreference.class))) {
                setting = new StringPreference(snapshot, lastCustomUrlKey);
            } else {
                BasePreference preference;
                if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(BooleanPreference.class))) {
                    preference = new BooleanPreference(snapshot, lastCustomUrlKey);
                    setting = (StringPreference) preference;
                } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(IntPreference.class))) {
                    preference = new IntPreference(snapshot, lastCustomUrlKey);
                    setting = (StringPreference) preference;
                } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(RawPreference.class))) {
                    preference = new RawPreference(snapshot, lastCustomUrlKey);
                    setting = (StringPreference) preference;
                } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(FloatPreference.class))) {
                    preference = new FloatPreference(snapshot, lastCustomUrlKey);
                    setting = (StringPreference) preference;
                } else if (!Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(StringListPreference.class))) {
                    setting = new StringPreference(snapshot, lastCustomUrlKey);
                } else {
                    preference = new StringListPreference(snapshot, lastCustomUrlKey);
                    setting = (StringPreference) preference;
                }
            }
            ((Map) snapshot.cache).put(lastCustomUrlKey, setting);
        }

        // Push token preference, built the same way and reached through the snapshot's cache
        // rather than a field.
        String pushTokenKey = PlatformDevicePrefKey.PUSH_TOKEN.toText();
        Object cachedPushToken = ((Map) snapshot.cache).get(pushTokenKey);
        if (cachedPushToken != null) {
            StringPreference existing = (StringPreference) cachedPushToken;
        } else {
            KClass type = Reflection.getOrCreateKotlinClass(StringPreference.class);
            StringPreference setting;
            if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(StringPreference.class))) {
                setting = new StringPreference(snapshot, pushTokenKey);
            } else {
                BasePreference preference;
                if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(BooleanPreference.class))) {
                    preference = new BooleanPreference(snapshot, pushTokenKey);
                    setting = (StringPreference) preference;
                } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(IntPreference.class))) {
                    preference = new IntPreference(snapshot, pushTokenKey);
                    setting = (StringPreference) preference;
                } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(RawPreference.class))) {
                    preference = new RawPreference(snapshot, pushTokenKey);
                    setting = (StringPreference) preference;
                } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(FloatPreference.class))) {
                    preference = new FloatPreference(snapshot, pushTokenKey);
                    setting = (StringPreference) preference;
                } else if (!Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(StringListPreference.class))) {
                    setting = new StringPreference(snapshot, pushTokenKey);
                } else {
                    preference = new StringListPreference(snapshot, pushTokenKey);
                    setting = (StringPreference) preference;
                }
            }
            ((Map) snapshot.cache).put(pushTokenKey, setting);
        }

        // Device token, the last of the four; if two keys produced the same text, the later lookup
        // would find the earlier entry and reuse it instead of creating another.
        String deviceTokenKey = PlatformDevicePrefKey.DEVICE_TOKEN.toText();
        Object cachedDeviceToken = ((Map) snapshot.cache).get(deviceTokenKey);
        if (cachedDeviceToken != null) {
            StringPreference existing = (StringPreference) cachedDeviceToken;
        } else {
            KClass type = Reflection.getOrCreateKotlinClass(StringPreference.class);
            StringPreference setting;
            if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(StringPreference.class))) {
                setting = new StringPreference(snapshot, deviceTokenKey);
            } else {
                BasePreference preference;
                if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(BooleanPreference.class))) {
                    preference = new BooleanPreference(snapshot, deviceTokenKey);
                    setting = (StringPreference) preference;
                } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(IntPreference.class))) {
                    preference = new IntPreference(snapshot, deviceTokenKey);
                    setting = (StringPreference) preference;
                } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(RawPreference.class))) {
                    preference = new RawPreference(snapshot, deviceTokenKey);
                    setting = (StringPreference) preference;
                } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(FloatPreference.class))) {
                    preference = new FloatPreference(snapshot, deviceTokenKey);
                    setting = (StringPreference) preference;
                } else if (!Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(StringListPreference.class))) {
                    setting = new StringPreference(snapshot, deviceTokenKey);
                } else {
                    preference = new StringListPreference(snapshot, deviceTokenKey);
                    setting = (StringPreference) preference;
                }
            }
            ((Map) snapshot.cache).put(deviceTokenKey, setting);
        }
    }
}
