/*
 * Gson deserializer for TypedNode that reads the integer "t", finds the PageType with that code
 * and builds a TextualNode for SYSTEM or a NavigationNode for every other page type.
 */
package app.survey.json;



import app.ops.PageType;

import survey.model.NavigationNode;
import survey.model.TextualNode;
import survey.model.TypedNode;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ItemDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject obj = json != null ? json.getAsJsonObject() : null;
        Intrinsics.checkNotNull(obj);
        int code = obj.get("t").getAsInt();
        PageType type = null;
        for (PageType c : PageType.values()) {
            if (c.code == code) {
                type = c;
                break;
            }

        }
        // A code matching no PageType fails here instead of defaulting, while any known non-SYSTEM
        // type becomes a NavigationNode.
        Intrinsics.checkNotNull(type);
        TypedNode item = null;
        switch (type) {
            case SYSTEM: {
                Intrinsics.checkNotNull(context);
                item = (TypedNode) context.deserialize(json, TextualNode.class);
            }
            break;
            default: {
                Intrinsics.checkNotNull(context);
                item = (TypedNode) context.deserialize(json, NavigationNode.class);
            }
        }

        return item;
    }
}
