/*
 * Builds a QuestionDeclarator from one JSON object in two passes. First the whole object is read
 * as DeclaratorJsonInfo. Then each element of the array under "m" is read as an ItemOption whose
 * class depends on the item's "t" code and on the compound type found in the first pass. The
 * declarator is created from the info and given the option list plus fixed defaults for entries,
 * label and display mode.
 */
package app.survey.json;



import app.ops.CompoundType;
import app.ops.DisplayMode;
import app.ops.ItemType;

import declarations.CompoundOption;
import question.DeclaratorJsonInfo;
import declarations.CodedOption;
import declarations.ItemOption;
import declarations.QuestionDeclarator;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class PageDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject obj = json != null ? json.getAsJsonObject() : null;
        Intrinsics.checkNotNull(context);
        JsonDeserializationContext jsonContext = context;

        DeclaratorJsonInfo questionInfo;
        // The info must be read before the loop because the default case below consults its
        // compound type.
        questionInfo = (DeclaratorJsonInfo) jsonContext.deserialize(json, DeclaratorJsonInfo.class);

        Intrinsics.checkNotNull(obj);
        // A missing "m" throws here; an empty array yields a declarator with no options.
        JsonArray items = obj.get("m").getAsJsonArray();
        ArrayList<ItemOption> itemList = new ArrayList<>();

        for (JsonElement item : items) {
            JsonObject itemObj = item != null ? item.getAsJsonObject() : null;
            Intrinsics.checkNotNull(itemObj);
            int code = itemObj.get("t").getAsInt();
            ItemType type = null;
            for (ItemType c : ItemType.values()) {
                if (c.code == code) {
                    type = c;
                    break;
                }

            }
            Intrinsics.checkNotNull(type);
            ItemOption next = null;
            switch (type) {

                // Group headers are read as CodedOption even when the question is COMPOUND.
                case GROUP_HEADER: {
                    next = (ItemOption) jsonContext.deserialize(item, CodedOption.class);
                }
                break;
                default: {
                    // Other items follow the question: a COMPOUND declarator gets CompoundOption,
                    // any other compound type gets CodedOption.
                    next = (ItemOption) (questionInfo.getCompoundType() == CompoundType.COMPOUND
                            ? jsonContext.deserialize(item, CompoundOption.class)
                            : jsonContext.deserialize(item, CodedOption.class));
                }
            }
            itemList.add(next);
        }

        QuestionDeclarator declarator = new QuestionDeclarator(questionInfo);
        // These are set after construction, so they replace any values the constructor derived for
        // these fields.
        declarator.options = itemList;
        declarator.entries = new ArrayList<>();
        declarator.label = "";
        declarator.displayMode = DisplayMode.NORMAL;

        return declarator;
    }
}
