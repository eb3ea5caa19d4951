/*
 * Gson deserializer for Question2 that reads the integer "t", matches it to a QuestionType2
 * constant and reads the same JSON as SingleQuestion2, MultiQuestion2, OpenTextQuestion or
 * NumericQuestion2. Other known types fall back to BasicQuestion. An unknown code fails the null
 * check instead of reaching the fallback.
 */
package app.survey.json;



import app.ops.QuestionType2;

import survey.model.BasicQuestion;
import survey.model.MultiQuestion2;
import survey.model.NumericQuestion2;
import survey.model.OpenTextQuestion;
import survey.model.Question2;
import survey.model.SingleQuestion2;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class QuestionItemDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject obj = json != null ? json.getAsJsonObject() : null;
        Intrinsics.checkNotNull(obj);
        // A missing "t" field makes get return null and this line throw; a non-numeric value
        // throws from getAsInt.
        int code = obj.get("t").getAsInt();
        QuestionType2 type = null;
        for (QuestionType2 c : QuestionType2.values()) {
            if (c.code == code) {
                type = c;
                break;
            }

        }
        Intrinsics.checkNotNull(type);
        Question2 item = null;
        // The subclasses are requested directly, so with the exact-type registration in
        // SurveyGsonFactory the context builds them with Gson's normal adapters, wrapped by
        // JsonPostProcessingFactory, instead of calling back here.
        switch (type) {
            case SINGLE: {
                Intrinsics.checkNotNull(context);
                item = (Question2) context.deserialize(json, SingleQuestion2.class);
            }
            break;
            case MULTI: {
                Intrinsics.checkNotNull(context);
                item = (Question2) context.deserialize(json, MultiQuestion2.class);
            }
            break;
            case OPEN_TEXT: {
                Intrinsics.checkNotNull(context);
                item = (Question2) context.deserialize(json, OpenTextQuestion.class);
            }
            break;
            case NUMERIC: {
                Intrinsics.checkNotNull(context);
                item = (Question2) context.deserialize(json, NumericQuestion2.class);
            }
            break;
            default: {
                Intrinsics.checkNotNull(context);
                item = (Question2) context.deserialize(json, BasicQuestion.class);
            }
        }

        return item;
    }
}
