/*
 * Integer setting bound to a key in the preference snapshot; values are written through the
 * snapshot's put.
 */
package app.prefs;

import app.prefs.base.BasePreference;

import curve.PreferenceSnapshot;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection RedundantVisibilityModifier,UNUSED */
public final class IntPreference extends BasePreference {
    public final void setValue(int value) {
        PreferenceSnapshot snapshot = (PreferenceSnapshot) this.owner;
        String key = (String) this.key;
        snapshot.put(key, value);
    }

    public IntPreference(PreferenceSnapshot preferenceStore, String key) {
        super(preferenceStore, key);
        // The null check on the key runs after super has already been called with it.
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
