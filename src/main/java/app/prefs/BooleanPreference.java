/*
 * Boolean setting kept as text under its key in the preference snapshot.
 */
package app.prefs;

import app.prefs.base.BasePreference;

import curve.PreferenceSnapshot;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection RedundantVisibilityModifier, UNUSED */
public final class BooleanPreference extends BasePreference {
    public final boolean getValue() {
        PreferenceSnapshot snapshot = (PreferenceSnapshot) this.owner;
        String key = (String) this.key;
        // Parsed from the stored string, so a missing key (default "false") and any text other
        // than "true", ignoring case, both read as false.
        return Boolean.parseBoolean(snapshot.store.getString(key, String.valueOf(false)));
    }

    public final void setValue(boolean value) {
        PreferenceSnapshot snapshot = (PreferenceSnapshot) this.owner;
        String key = (String) this.key;
        // Written through the snapshot's put rather than straight to its store.
        snapshot.put(key, value);
    }

    public BooleanPreference(PreferenceSnapshot preferenceStore, String key) {
        super(preferenceStore, key);
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
