package app.prefs.base;

import app.prefs.PreferenceStore;
import curve.PreferenceSnapshot;

/**
 * One key of a preference snapshot; subclasses read and write it as their type.
 */
public abstract class BasePreference {
    public final Object owner;
    public final Object key;

    protected BasePreference(PreferenceSnapshot owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    /**
     * Whether the store holds a value for the key.
     */
    public final boolean hasValue() {
        return ((PreferenceSnapshot) owner).store.contains((String) key);
    }
}
