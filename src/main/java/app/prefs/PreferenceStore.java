/*
 * Key-value storage contract that the preference classes read and write through.
 */
package app.prefs;

public interface PreferenceStore {
    String getString(String key, String defaultValue);
    <T> void putValue(String key, T value);
    boolean contains(String key);
}
