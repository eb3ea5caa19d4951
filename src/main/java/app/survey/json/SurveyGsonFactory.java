package app.survey.json;

import action.ActionInfo;

import app.runtimecache.WeakReferenceDelegate;

import app.schema.FieldConstraint;

import gc.i_2;
import gc.s_2;

import java.util.Objects;

import question.QuestionDeclarator;

import survey.model.Question2;
import survey.model.TypedNode;

import ya.j_2;

/**
 * Holds one shared gson instance, built once when the class is first initialised and used by every
 * caller.
 */
public final  class SurveyGsonFactory
{
    public static final kc.f_2<Object>[] PROPERTIES;
    public static final SurveyGsonFactory INSTANCE;
    public static final ya.i_2 gson;
    public static final WeakReferenceDelegate engineContext;

    static {
        final kc.f_2[] kProperties = new kc.f_2[1];
        kc.f_2 property = new i_2(SurveyGsonFactory.class, "engineContext", "getEngineContext$mobilesdk_release()Lcom/brabelia/mobilesdk/surveyengine/EngineContext;", 0);
        Objects.requireNonNull(s_2.a);
        kProperties[0] = property;
        PROPERTIES = kProperties;
        INSTANCE = new SurveyGsonFactory();
        engineContext = new WeakReferenceDelegate<>(null);
        Objects.requireNonNull(INSTANCE);
        final j_2 builder = new j_2();
        final JsonPostProcessingFactory factory = new JsonPostProcessingFactory();
        // The post-processing factory is added before the type deserializers. Each base type below
        // is paired with the deserializer that selects its concrete subclass from "t".
        builder.e.add(factory);
        builder.b(ActionInfo.class, new ActionInfoDeserializer());
        builder.b(TypedNode.class, new ItemDeserializer());
        builder.b(QuestionDeclarator.class, new PageDeserializer());
        builder.b(FieldConstraint.class, new ValidationRuleDeserializer());
        builder.b(Question2.class, new QuestionItemDeserializer());
        gson = builder.a();
    }

}
