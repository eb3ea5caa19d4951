/*
 * Float setting bound to a key in a preference snapshot; only construction is defined, and the key
 * must be non-null.
 */
package app.prefs;

import app.prefs.base.BasePreference;

import curve.PreferenceSnapshot;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection RedundantVisibilityModifier,UNUSED */
public final class FloatPreference extends BasePreference {
    public FloatPreference(PreferenceSnapshot preferenceStore, String key) {
        super(preferenceStore, key);
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
