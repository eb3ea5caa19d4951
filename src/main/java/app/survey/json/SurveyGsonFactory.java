/*
 * Holds one process-wide Gson, built once in the static initializer, that reads survey JSON
 * through the polymorphic deserializers and the post-processing factory of this package. Each
 * registerTypeAdapter call binds a deserializer to one exact type. The factory wraps the adapters
 * of other types so JsonPostProcessable objects get their hook after reading. A weak-reference
 * delegate, engineContext, is read through getEngineContext using the single property reference in
 * PROPERTIES.
 */
package app.survey.json;

import app.actions.ActionInfo;
import app.ops.SurveyEngineState;

import app.runtimecache.WeakReferenceDelegate;

import app.schema.FieldConstraint;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import java.util.Objects;

import declarations.QuestionDeclarator;

import survey.model.Question2;
import survey.model.TypedNode;

import com.google.gson.GsonBuilder;

public final  class SurveyGsonFactory
{
    public static final kotlin.reflect.KProperty<Object>[] PROPERTIES;
    public static final SurveyGsonFactory INSTANCE;
    public static final com.google.gson.Gson gson;
    public static final WeakReferenceDelegate engineContext;

    static {
        final kotlin.reflect.KProperty[] kProperties = new kotlin.reflect.KProperty[1];
        kotlin.reflect.KProperty property = new MutablePropertyReference1Impl(SurveyGsonFactory.class, "engineContext", "getEngineContext$mobilesdk_release()Lcom/brabelia/mobilesdk/surveyengine/EngineContext;", 0);
        kProperties[0] = property;
        PROPERTIES = kProperties;
        INSTANCE = new SurveyGsonFactory();
        engineContext = new WeakReferenceDelegate<>(null);
        Objects.requireNonNull(INSTANCE);
        final GsonBuilder builder = new GsonBuilder();
        final JsonPostProcessingFactory factory = new JsonPostProcessingFactory();
        // GsonBuilder gives later registrations priority, so the five deserializers below are
        // tried before this factory for their exact types, while the concrete subclasses they
        // request fall through to it.
        builder.registerTypeAdapterFactory(factory);
        builder.registerTypeAdapter(ActionInfo.class, new ActionInfoDeserializer());
        builder.registerTypeAdapter(TypedNode.class, new ItemDeserializer());
        builder.registerTypeAdapter(QuestionDeclarator.class, new PageDeserializer());
        builder.registerTypeAdapter(FieldConstraint.class, new ValidationRuleDeserializer());
        builder.registerTypeAdapter(Question2.class, new QuestionItemDeserializer());
        gson = builder.create();
    }

    /** The engine state the parsed questions register their declarators with. */
    public static SurveyEngineState getEngineContext() {
        // PROPERTIES[0], built in the static block, is the key passed to the delegate; a stored
        // value of another type than SurveyEngineState throws ClassCastException here.
        return (SurveyEngineState) engineContext.getValue(PROPERTIES[0]);
    }

}
