package curve;

import app.prefs.PreferenceStore;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One preference store and the preference objects made over it, cached by key. Values written
 * through put go straight to the store.
 */
public final class PreferenceSnapshot {
    public final PreferenceStore store;
    public final Map<String, Object> cache = new LinkedHashMap<>();
    /** The same cache under the name DebugSettings reads. */
    public final Map<String, Object> map = cache;

    public PreferenceSnapshot(PreferenceStore store) {
        this.store = store;
    }

    public <T> void put(String key, T value) {
        store.putValue(key, value);
    }
}
