/*
 * List-of-strings setting stored as one JSON string under its key in the preference snapshot.
 */
package app.prefs;

import json.JsonConfig;
import app.prefs.base.BasePreference;
import app.database.trigger.JsonParser;
import app.util.CommonUtils;
import app.webview.compat.BoundaryAdapter;

import curve.PreferenceSnapshot;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection RedundantVisibilityModifier, UNUSED */
public final class StringListPreference extends BasePreference {
    public final List<String> getValue() {
        PreferenceSnapshot snapshot = (PreferenceSnapshot) this.owner;
        String key = (String) this.key;
        ArrayList defaultValue = new ArrayList<>();
        // A missing key falls back to the JSON text built from an empty list; the stored string is
        // wrapped before its JSON text is read out.
        JsonParser stored = CommonUtils.createTextWrapper(snapshot.store.getString(key, CommonUtils.wrapValue(defaultValue).toJsonString()));
        String json = stored.json;
        // parameterized type of List<String>
        Type type = com.google.gson.reflect.TypeToken.getParameterized(List.class, String.class).getType();
        return (List<String>) JsonConfig.lazyParser.a().fromJson(json, type);
    }

    public final void setValue(List<String> value) {
        PreferenceSnapshot snapshot = (PreferenceSnapshot) this.owner;
        String key = (String) this.key;
        Intrinsics.checkNotNullParameter(key, "key");

        // Unlike the boolean, int and string setters, this writes straight to the store's putValue
        // and skips snapshot.put.
        PreferenceStore store = snapshot.store;
        BoundaryAdapter boundaryAdapter = new BoundaryAdapter(value);
        // The list is turned into JSON text before storing, so the getter can parse it back with
        // the same List<String> type.
        String targetValue = boundaryAdapter.toJsonString();
        store.putValue(key, targetValue);
    }

    public StringListPreference(PreferenceSnapshot preferenceStore, String key) {
        super(preferenceStore, key);
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
