/*
 * Keeps a survey store's values as strings in memory. load() seeds both the current map and a
 * snapshot of loaded values, set() writes the current map and records the key as a change, and
 * revert() restores a key from the snapshot. get() parses the stored string into the asked class
 * on every read.
 */
package store;

import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** Values of one survey store as text, with the changes since the last write kept apart. */
public final class InMemoryDataStore implements SurveyDataStore {
    private final Map<String, String> values = new HashMap<>();
    private final Map<String, String> loaded = new HashMap<>();
    /**
     * Insertion-ordered, so changes are listed in the order keys were first set; setting a key
     * again keeps its place.
     */
    private final Map<String, String> changes = new LinkedHashMap<>();

    /**
     * A new formatter on each call, since SimpleDateFormat keeps parse state and is not safe to
     * share across threads.
     */
    private static SimpleDateFormat utcFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public void clearChangeMap() {
        changes.clear();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> cls, String key) {
        String value = values.get(key);
        // A missing key gives null whatever class is asked for.
        if (value == null) {
            return null;
        }
        try {
            // Boxed and primitive classes are both accepted; for example "12" as Integer gives 12,
            // while "abc" gives null through the catch. Boolean.valueOf never throws: any text
            // other than "true", in any case, gives false.
            if (cls == Integer.class || cls == Integer.TYPE) {
                return (T) Integer.valueOf(value);
            } else if (cls == Double.class || cls == Double.TYPE) {
                return (T) Double.valueOf(value);
            } else if (cls == Long.class || cls == Long.TYPE) {
                return (T) Long.valueOf(value);
            } else if (cls == Boolean.class || cls == Boolean.TYPE) {
                return (T) Boolean.valueOf(value);
            } else if (cls == Date.class) {
                return (T) utcFormat().parse(value);
            }
        } catch (NumberFormatException | ParseException e) {
            return null;
        }
        // Any other class gets the raw string; the cast is unchecked, so a mismatch shows up only
        // where the caller uses the value.
        return (T) value;
    }

    @Override
    public Map<String, String> getChangeMap() {
        return changes;
    }

    @Override
    public void load(Map<String, String> map) {
        values.putAll(map);
        // Keys already present but missing from the map stay in both maps, because load does not
        // clear them.
        loaded.putAll(map);
    }

    @Override
    public void removeChange(String key) {
        changes.remove(key);
    }

    @Override
    public void revert(String key) {
        // A key that was never loaded is removed rather than set to null.
        if (loaded.containsKey(key)) {
            values.put(key, loaded.get(key));
        } else {
            values.remove(key);
        }
        changes.remove(key);
    }

    @Override
    public <T> void set(String key, T value) {
        // Dates are written in the UTC pattern that get() parses back. Null removes the key but is
        // still recorded as a change, so the removal appears in the change map.
        String text = value == null ? null : value instanceof Date ? utcFormat().format((Date) value) : String.valueOf(value);
        if (text == null) {
            values.remove(key);
        } else {
            values.put(key, text);
        }
        changes.put(key, text);
    }
}
