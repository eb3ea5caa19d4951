/*
 * Typed string-keyed store, filled from a string map by load, that tracks changes in a map callers
 * can read, clear, trim one key at a time, or revert per key.
 */
package com.brabelia.mobilesdk.surveyengine.data.store;

import java.util.Map;

public interface SurveyDataStore {
    void clearChangeMap();

    <T> T get(Class<T> cls, String str);

    Map<String, String> getChangeMap();

    void load(Map<String, String> map);

    void removeChange(String str);

    void revert(String str);

    <T> void set(String str, T t);
}
