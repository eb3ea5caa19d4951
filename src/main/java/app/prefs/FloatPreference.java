package app.prefs;

import app.prefs.base.BasePreference;

import curve.PreferenceSnapshot;

import r7.j4_2;

/** @noinspection RedundantVisibilityModifier,UNUSED */
public final class FloatPreference extends BasePreference {
    /**
     * Only the constructor is defined here, with no typed accessors.
     */
    public FloatPreference(PreferenceSnapshot preferenceStore, String key) {
        super(preferenceStore, key);
        j4_2.f(key, "key");
    }
}
