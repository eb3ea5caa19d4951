/*
 * Keeps one JSON string and turns it into an instance of a caller-given class through the shared
 * parser reached from JsonConfig; toObject, decode, parseAs and get are plain aliases that each
 * run fromJson again.
 */
package app.database.trigger;

import json.JsonConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a JSON string and deserializes it into a requested class.
 */
public final class JsonParser {
    public final String json;

    public Object fromJson(Class clazz) {
        JsonConfig config = JsonConfig.instance;
        String json = this.json;
        Intrinsics.checkNotNullParameter(json, "json");
        return JsonConfig.lazyParser.a().fromJson(json, clazz);
    }

    public Object toObject(Class clazz) { return fromJson(clazz); }

    public Object decode(Class clazz) { return fromJson(clazz); }

    public Object parseAs(Class clazz) { return fromJson(clazz); }

    public Object get(Class clazz) { return fromJson(clazz); }

    /**
     * Both branches store str unchanged, so kind has no effect.
     */
    public JsonParser(String str, int kind) {
        if (kind != 1) {
            this.json = str;
            return;
        }
        this.json = str;
    }
}
