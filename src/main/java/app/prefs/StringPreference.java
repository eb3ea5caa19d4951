/*
 * String setting read from and written to the preference snapshot under its key; an unset key
 * reads as an empty string.
 */
package app.prefs;

import app.prefs.base.BasePreference;

import curve.PreferenceSnapshot;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection RedundantVisibilityModifier, UNUSED */
public final class StringPreference extends BasePreference {
    public final String getValue() {
        PreferenceSnapshot snapshot = (PreferenceSnapshot) this.owner;
        String key = (String) this.key;
        return snapshot.store.getString(key, "");
    }

    public final void setValue(String value) {
        // A null value is rejected before anything is written; the error names the parameter
        // "passed".
        Intrinsics.checkNotNullParameter(value, "passed");
        PreferenceSnapshot snapshot = (PreferenceSnapshot) this.owner;
        String key = (String) this.key;
        snapshot.put(key, value);
    }


    public StringPreference(PreferenceSnapshot preferenceStore, String key) {
        super(preferenceStore, key);
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
