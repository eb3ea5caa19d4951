/*
 * Runs survey JavaScript through Mozilla Rhino in interpreted mode against one global scope kept
 * in static fields. load enters a context, publishes the engine state, builds the scope, exposes
 * the Companion object to scripts as RhinoExecutor, registers three host classes, defines JS
 * helpers and then evaluates the generator code. run and runResult evaluate further scripts in
 * that scope. They turn script errors into InvalidArgumentsException or the original Java cause,
 * and they exit the context in every case. Script helpers such as f(), GetRespondentValue and
 * TriggerSDK call back into Companion methods, which fetch the engine state at call time.
 */
package com.brabelia.mobilesdk.scripting.surveyengine.rhino;

import app.util.CommonUtils;
import kotlin.collections.CollectionsKt;

import android.util.Log;

import com.brabelia.mobilesdk.SurveySDK;
import com.brabelia.mobilesdk.SurveyScriptBridge;
import com.brabelia.mobilesdk.TriggerSDK;
import com.brabelia.mobilesdk.scripting.surveyengine.ScriptExecutor;
import com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects.RhinoExprObj;
import com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects.RhinoSdkDeviceInfoObj;
import com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects.RhinoSdkInfoObj;

import app.runtimecache.Logger2;
import app.runtimecache.WeakReferenceDelegate;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import app.ops.SurveyEngineState;

import app.survey.dialog.SurveyUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;

import app.survey.state.RespondentContext;
import app.survey.state.ScriptContext;
import app.survey.state.SurveyStateStore;

import kotlin.reflect.KProperty;

import app.sequence.SequenceUtils;

import survey.model.Node;
import survey.model.Question2;
import survey.model.DeclaratorNode;

import declarations.QuestionDeclarator;

import app.survey.SurveyAnswer;

import app.error.InvalidArgumentsException;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.WrappedException;

import kotlin.Unit;

/**
 * Instances only hold the Rhino context of the current call. Scope and engine state are static, so
 * every RhinoExecutor shares the values set by the most recent load.
 */
public final class RhinoExecutor implements ScriptExecutor {

    /**
     * Holds the static accessors and the methods that scripts call. map() wraps the single
     * instance with javaToJS, so each public method here is callable from JS by name, for example
     * RhinoExecutor.getStatus().
     */
    public static final class Companion {
        // property metadata handed to the engineContext delegate
        public static final KProperty<Object>[] $$delegatedProperties;

        static {
            // Builds the one property reference, at index 0, that getEngineContext and
            // setEngineContext pass to the delegate as its property key.
            KProperty[] properties = new KProperty[1];
            MutablePropertyReference1Impl handle = new MutablePropertyReference1Impl(Companion.class, "engineContext",
                    "getEngineContext()Lcom/brabelia/mobilesdk/surveyengine/EngineContext;", 0);
            properties[0] = handle;
            $$delegatedProperties = properties;
        }

        /**
         * The static Companion field is the only place that creates an instance.
         */
        private Companion() {}

        public Scriptable getScope() {
            return RhinoExecutor.scope;
        }

        /**
         * Because scope is static, a later load on any executor replaces the scope used by every
         * instance's run and runResult.
         */
        public void setScope(Scriptable scope) {
            RhinoExecutor.scope = scope;
        }

        /**
         * Returns whatever the delegate holds, which is null before load. The callbacks below
         * guard it with requireNonNull, so without a state they fail with NullPointerException
         * rather than acting on null.
         */
        public SurveyEngineState getEngineContext() {
            return RhinoExecutor.engineContext$delegate.getValue($$delegatedProperties[0]);
        }

        public void setEngineContext(SurveyEngineState engineState) {
            RhinoExecutor.engineContext$delegate.setValue($$delegatedProperties[0], engineState);
        }


        // region Javascript callable methods
        public void consoleLog(String text) {
            // The bridge receives the raw text. The prefixed string goes only to the debug log,
            // and only when debug logging is on.
            String str = "Survey Console: " + text;
            if (Logger2.LogFlags.debugEnabled) {
                SurveyUtils.logDebug("\u26A1\uFE0F", ' ', str, "MobileSDK");
            }

            SurveyScriptBridge bridge = SurveySDK.INSTANCE.getScriptBridge$mobilesdk_release();
            if (bridge != null) {
                bridge.consoleLog(text);
            }

        }

        /**
         * Backs the JS f(...) helper, which packs its arguments into an array. Each element
         * becomes a string through String.valueOf; the first names the question and the rest
         * become parameter values. For example, f('Q1', 'a', 'b') resolves 'Q1' through the page
         * renderer and passes ['a', 'b']. Returns a loaded RhinoExprObj bound to the shared scope,
         * or null when no answer could be obtained.
         */
        public RhinoExprObj getForm(NativeArray nativeArgs) throws InvalidArgumentsException {
            // The size only sets the starting capacity; the list grows as elements are added.
            List args = new ArrayList<>(SequenceUtils.sizeOrDefault(nativeArgs, 10));
            Iterator it = nativeArgs.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                args.add(String.valueOf(next));
            }
            // A bare f() has no question id, so it is rejected before the engine state is read.
            if (args.isEmpty()) {
                throw new InvalidArgumentsException(args, "f()");
            }
            SurveyEngineState engineState = getEngineContext();
            Objects.requireNonNull(engineState);
            String s = engineState.pageRenderer.resolveQuestionId((String) CollectionUtils.first(args));
            List argValues = new ArrayList<>();
            // Drops the first argument and keeps the rest in order. For ['Q1','a','b'] the length
            // is 2 and the loop copies 'a' and 'b'; a single extra argument goes through listOf
            // instead. With only one argument, argValues stays an empty list.
            if (args.size() > 1) {
                List tail;
                int length = args.size() - 1;
                if (length <= 0) {
                    tail = EmptyList.INSTANCE;
                } else if (length == 1) {
                    tail = CollectionsKt.listOf(CollectionUtils.last(args));
                } else {
                    ArrayList list = new ArrayList<>(length);
                    int end = args.size();
                    for (int index = 1; index < end; index++) {
                        list.add(args.get(index));
                    }
                    tail = list;
                }
                argValues = CollectionUtils.toMutableList(tail);
            }

            // A failed lookup comes back to the script as null, not as an exception.
            SurveyAnswer answer = getExprObjAnswer(s, argValues);
            if (answer != null) {
                RhinoExprObj exprObj = new RhinoExprObj(answer, getScope());
                exprObj.load();
                return exprObj;
            }
            return null;
        }

        /**
         * Answers come from renderState.executorCache when the qualified key is present. Otherwise
         * one is created from the question node loaded by name. Any exception during creation,
         * including an unsupported node type, is logged when debug is on and yields null. If the
         * key is present with a null value, null is returned without a new attempt.
         */
        private SurveyAnswer getExprObjAnswer(String name, List args) {
            SurveyEngineState engineState = RhinoExecutor.Companion.getEngineContext();
            Objects.requireNonNull(engineState);
            ScriptContext renderState = engineState.renderState;

            // The cache key is built from the explicit script arguments, before any loop-record
            // substitution below.
            String key = renderState.qualifyName(name, args);

            SurveyAnswer answer;
            if (!renderState.executorCache.containsKey(key)) {
                try {
                    List parameterValues = args;
                    // With no explicit parameters inside an active loop (the frames stack is not
                    // empty), the current loop record supplies the parameters; if it has none, an
                    // empty list is used.
                    if (args.isEmpty() && ((Stack) renderState.getEngineState().layoutBuilder.loopRecords.frames).size() > 0) {
                        parameterValues = renderState.getEngineState().layoutBuilder.loopRecords.current();
                        if (parameterValues == null) {
                            parameterValues = new ArrayList<>();
                        }
                    }
                    Node node = renderState.getEngineState().pageRenderer.loadQuestion(name);
                    QuestionDeclarator declarator;
                    // A DeclaratorNode gives its declarator directly and a Question2 gives its
                    // root declarator. Any other node, including null (instanceof is false for
                    // null), throws and so ends as a null answer through the catch below.
                    if (node instanceof DeclaratorNode) {
                        declarator = ((DeclaratorNode) node).getDeclarator();
                    } else {
                        if (!(node instanceof Question2)) {
                            throw new InvalidArgumentsException("Not support ExprObj: " + name);
                        }
                        declarator = ((Question2) node).getRootDeclarator();
                    }

                    QuestionDeclarator rootDeclarator = declarator;
                    answer = renderState.createExecutor(node, rootDeclarator, parameterValues);
                } catch (Exception e) {
                    if (Logger2.LogFlags.debugEnabled) {
                        Log.e("MobileSDK", "\u26A1\uFE0F\u203C\uFE0F", e);
                    }
                    answer = null;
                }

            } else {
                answer = renderState.executorCache.get(key);
            }

            return answer;
        }

        /**
         * Backs GetSurveyChannel(); this executor always reports the fixed string SDK.
         */
        public String getSurveyChannel() {
            return "SDK";
        }

        /**
         * A missing status throws NullPointerException instead of returning null, so scripts see a
         * failure rather than an empty status.
         */
        public String getStatus() {
            SurveyEngineState engineState = getEngineContext();
            Objects.requireNonNull(engineState);
            String status = engineState.answerRenderer.getStatus();
            Objects.requireNonNull(status);
            return status;
        }

        /**
         * Reads accept any id, including the three that setRespondentValue refuses to write.
         */
        public String getRespondentValue(String id) {
            SurveyEngineState engineState = getEngineContext();
            Objects.requireNonNull(engineState);
            RespondentContext respContext = engineState.answerMapper;
            String value = respContext.dataStore.get(String.class, id);
            return value;

        }

        public void setRespondentValue(String id, String value) throws InvalidArgumentsException {
            SurveyEngineState engineState = getEngineContext();
            Objects.requireNonNull(engineState);

            // Lowercasing with Locale.ROOT makes the check independent of the device locale, so
            // 'RESPID' and 'RowGuid' are blocked like their lower-case forms. A null id throws
            // NullPointerException here before anything is stored.
            String tmp = id.toLowerCase(java.util.Locale.ROOT);
            if (tmp.equals("respid") || tmp.equals("sid") || tmp.equals("rowguid")) {
                // When called from a script, this exception reaches run or runResult wrapped by
                // Rhino, and they rethrow it unwrapped.
                throw new InvalidArgumentsException("Respondent value is not accessible: " + id);
            }

            RespondentContext respContext = engineState.answerMapper;
            respContext.dataStore.set(id, value);
        }

        /**
         * Scripts can only read custom data; Companion offers no method that writes it.
         */
        public String getCustomData(String key) {
            SurveyEngineState engineState = getEngineContext();
            Objects.requireNonNull(engineState);
            SurveyStateStore stateStore = engineState.answerHandler;
            String value = stateStore.dataStore.get(String.class, key);
            return value;
        }

        /**
         * Flattens customData into a String-to-String LinkedHashMap, keeping the source map's
         * iteration order and applying String.valueOf to keys and values. Undefined, null or any
         * non-Map value gives an empty map, so the event is still sent without data.
         */
        public void notifyEvent(String event, Object customData) throws Exception {
            LinkedHashMap customDataMap = new LinkedHashMap();
            if (!Undefined.isUndefined(customData)) {
                if (customData instanceof Map) {
                    Map<Object, Object> data = (Map<Object, Object>) customData;

                    Collection destination2 = new ArrayList(data.size());
                    for (Map.Entry<Object, Object> entry : data.entrySet()) {
                        customDataMap.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                        destination2.add(Unit.INSTANCE);
                    }
                }
            }

            // Exceptions from TriggerSDK propagate into the script evaluation, where run and
            // runResult unwrap them from Rhino's WrappedException.
            TriggerSDK.INSTANCE.notifyEvent(event, customDataMap);
        }

        /**
         * Converts customData the same way as notifyEvent, but sends it as app feedback with no
         * event name.
         */
        public void notifyAppFeedback(Object customData) throws Exception {
            LinkedHashMap customDataMap = new LinkedHashMap();
            if (!Undefined.isUndefined(customData)) {
                if (customData instanceof Map) {
                    Map<Object, Object> data = (Map<Object, Object>) customData;

                    Collection destination2 = new ArrayList(data.size());
                    for (Map.Entry<Object, Object> entry : data.entrySet()) {
                        customDataMap.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                        destination2.add(Unit.INSTANCE);
                    }
                }
            }

            TriggerSDK.INSTANCE.notifyAppFeedback(customDataMap);
        }
        // endregion
    }

    /**
     * Global JS scope created in load and used by every later evaluation and by getForm. It is
     * null until load has run, so load must come first.
     */
    public static Scriptable scope;
    public static final Companion Companion = new Companion();
    /**
     * Engine state read by every callback. It starts as null and is replaced on each load.
     */
    private static final WeakReferenceDelegate<SurveyEngineState> engineContext$delegate = new WeakReferenceDelegate<>(null);
    /**
     * Context from the latest getContext call. It is only used between that Context.enter and the
     * matching Context.exit in the same method.
     */
    private Context rhinoContext;


    /**
     * Enters a Rhino context on the current thread and selects interpreted mode with optimization
     * level -1. Without that, Rhino would compile scripts to JVM bytecode, which the Android
     * runtime cannot load. Every call must be paired with Context.exit(), which the public methods
     * do in finally.
     */
    private final Context getContext() {
        Context rhinoContext = Context.enter();
        rhinoContext.setOptimizationLevel(-1);
        return rhinoContext;
    }

    /**
     * Needs the scope set and a context entered, which load provides. The host classes are defined
     * before the helper script, which assigns to ExprObj.prototype. The helpers wrap Companion
     * calls: f(...) and the ExprObj methods turn arguments into arrays, and TriggerSDK is one
     * object whose methods forward to notifyEvent and notifyAppFeedback.
     */
    private void map() {
        // expose the companion's callbacks to scripts as RhinoExecutor
        Object wrappedOut = Context.javaToJS(Companion, Companion.getScope());
        ScriptableObject.putProperty(Companion.getScope(), "RhinoExecutor", wrappedOut);

        // defineClass declares checked exceptions; they are passed on unchanged
        try {
            // The arguments false, true leave each defined class unsealed and map its Java
            // inheritance chain onto JS prototypes.
            ScriptableObject.defineClass(Companion.getScope(), RhinoExprObj.class, false, true);
            ScriptableObject.defineClass(Companion.getScope(), RhinoSdkInfoObj.class, false, true);
            ScriptableObject.defineClass(Companion.getScope(), RhinoSdkDeviceInfoObj.class, false, true);
        } catch (Exception e) {
            // sneakyThrow always throws, so its return value is never used. Writing throw before
            // the call tells the compiler this branch ends here.
            throw sneakyThrow(e);
        }

        // region inject JS extensions
        // inject extension functions
        rhinoContext.evaluateString(Companion.getScope(),
                ("var console = { log: function(message) { RhinoExecutor.consoleLog(message) } }\n" +
                        "\n" +
                        "ExprObj.prototype.toString = function() { return this.exprObjToString() }\n" +
                        "ExprObj.prototype.any = function() { return this.exprObjAny([].slice.call(arguments)) }\n" +
                        "ExprObj.prototype.all = function() { return this.exprObjAll([].slice.call(arguments)) }\n" +
                        "ExprObj.prototype.none = function() { return this.exprObjNone([].slice.call(arguments)) }\n" +
                        "ExprObj.prototype.members = function() { return this.exprObjMembers([]) }\n" +
                        "\n" +
                        "// passing an array to the functions from JS end because creating a NativeArray object and passing it in\n" +
                        "// back to JS doesn't work and cause basic Array functions to not work.\n" +
                        "ExprObj.prototype.domainValues = function() { return this.exprObjDomainValues([]) }\n" +
                        "ExprObj.prototype.domainLabels = function() { return this.exprObjDomainLabels([]) }\n" +
                        "ExprObj.prototype.categories = function() { return this.exprObjCategories([]) }\n" +
                        "ExprObj.prototype.categoryLabels = function() { return this.exprObjCategoryLabels([]) }\n" +
                        "ExprObj.prototype.values = function() { return this.exprObjValues([]) }\n" +
                        "\n" +
                        "function f() {\n" +
                        "    return RhinoExecutor.getForm([].slice.call(arguments))\n" +
                        "}\n" +
                        "\n" +
                        "function GetSurveyChannel() {\n" +
                        "    return RhinoExecutor.getSurveyChannel()\n" +
                        "}\n" +
                        "\n" +
                        "function GetRespondentValue(id) {\n" +
                        "    return RhinoExecutor.getRespondentValue(id)\n" +
                        "}\n" +
                        "\n" +
                        "function SetRespondentValue(id, value) {\n" +
                        "    return RhinoExecutor.setRespondentValue(id, value)\n" +
                        "}\n" +
                        "\n" +
                        "function GetCustomData(key) {\n" +
                        "    return RhinoExecutor.getCustomData(key)\n" +
                        "}\n" +
                        "\n" +
                        "function GetStatus() {\n" +
                        "    return RhinoExecutor.getStatus();\n" +
                        "}\n" +
                        "\n" +
                        "function __TriggerSDK() { }\n" +
                        "\n" +
                        "__TriggerSDK.prototype.notifyEvent = function(eventName, data) {\n" +
                        "    return RhinoExecutor.notifyEvent(eventName, data);\n" +
                        "}\n" +
                        "\n" +
                        "__TriggerSDK.prototype.notifyAppFeedback = function(data) {\n" +
                        "    return RhinoExecutor.notifyAppFeedback(data);\n" +
                        "}\n" +
                        "\n" +
                        "var TriggerSDK = new __TriggerSDK()"),
                "rhinoExtensions", 1, null);
        // endregion
    }

    /**
     * Nothing here catches script errors. A failure in the helper script or in generatorCode
     * propagates as Rhino's own exception after the context is exited, unlike run and runResult.
     * Calling load again replaces the shared scope and engine state for every instance.
     */
    @Override
    public void load(SurveyEngineState engineContext, String generatorCode) {
        // Entered before the try block, so Context.exit in finally only runs once enter has
        // succeeded.
        rhinoContext = getContext();
        try {
            Companion.setEngineContext(engineContext);

            // Creates a fresh top-level scope, so globals defined by an earlier load or script do
            // not carry over.
            Scriptable scriptable = rhinoContext.initStandardObjects();
            Companion.setScope(scriptable);

            map();

            // Adds ToLower as an alias of toLowerCase on every string; for example,
            // 'ABC'.ToLower() gives 'abc'.
            rhinoContext.evaluateString(Companion.getScope(),
                    "String.prototype.ToLower = function () { return this.toLowerCase() };", "extensions", 1, null);

            // Evaluated last, so generator code can already use f(), console, TriggerSDK and the
            // other helpers.
            rhinoContext.evaluateString(Companion.getScope(), generatorCode, "generatorCode", 0, null);
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }

    /**
     * Each call enters a context, evaluates against the scope left by load, and exits in finally.
     * A script-level throw becomes InvalidArgumentsException with the cause kept. A Java exception
     * raised inside a callback is unwrapped and rethrown with its own type. Any other exception
     * becomes InvalidArgumentsException carrying only the message.
     */
    @Override
    public void run(String script) {
        try {
            rhinoContext = getContext();
            try {
                rhinoContext.evaluateString(Companion.getScope(), script, "run", 1, null);

            } catch (JavaScriptException e) {
                if (Logger2.LogFlags.debugEnabled) {
                    Log.e("MobileSDK", "\u26A1\uFE0F\u203C\uFE0F", e);
                }

                throw new InvalidArgumentsException(CommonUtils.errorMessage(e), e);
            } catch (WrappedException e) {
                Throwable throwable = e.getWrappedException();
                if (Logger2.LogFlags.debugEnabled) {
                    Log.e("MobileSDK", "\u26A1\uFE0F\u203C\uFE0F", throwable);
                }

                // Rethrows the exception a callback threw, such as the InvalidArgumentsException
                // from setRespondentValue, so callers see the original type rather than Rhino's
                // wrapper.
                throw e.getWrappedException();

            } catch (Exception e2) {
                if (Logger2.LogFlags.debugEnabled) {
                    Log.e("MobileSDK", "\u26A1\uFE0F\u203C\uFE0F", e2);
                }

                throw new InvalidArgumentsException(CommonUtils.errorMessage(e2));
            } finally {
                org.mozilla.javascript.Context.exit();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Handles contexts and errors like run, and also checks the script's final value against type
     * with NativeJavaObject.canConvert. For example, a script ending in 1 + 1 can be read as
     * Double and yields 2.0. The 'Unable to convert' exception is thrown inside the try, so the
     * generic handler below catches it and wraps it again with the first one as its cause.
     */
    @Override
    public <T> T runResult(Class<T> type, String script) {
        try {
            rhinoContext = getContext();
            try {
                Object outResult = rhinoContext.evaluateString(Companion.getScope(), script, "runResult", 1, null);
                boolean canConvert = NativeJavaObject.canConvert(outResult, type);
                if (!canConvert) {
                    throw new InvalidArgumentsException("Unable to convert");
                } else {
                    // jsToJava performs the conversion that canConvert approved; the cast is
                    // unchecked and relies on that result matching type.
                    return (T)Context.jsToJava(outResult, type);
                }
            } catch (JavaScriptException e) {
                if (Logger2.LogFlags.debugEnabled) {
                    Log.e("MobileSDK", "\u26A1\uFE0F\u203C\uFE0F", e);
                }

                throw new InvalidArgumentsException(CommonUtils.errorMessage(e), e);

            } catch (WrappedException e) {
                Throwable throwable = e.getWrappedException();
                if (Logger2.LogFlags.debugEnabled) {
                    Log.e("MobileSDK", "\u26A1\uFE0F\u203C\uFE0F", throwable);
                }

                throw e.getWrappedException();

            } catch (Exception e2) {
                if (Logger2.LogFlags.debugEnabled) {
                    Log.e("MobileSDK", "\u26A1\uFE0F\u203C\uFE0F", e2);
                }

                throw new InvalidArgumentsException(CommonUtils.errorMessage(e2), e2);
            } finally {
                org.mozilla.javascript.Context.exit();
            }
        } catch (Throwable thrown) {
            // Like in run, this lets the wrapped cause escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
