/*
 * Runs trigger scripts in Rhino, with one global scope per loaded scenario, kept in a map until
 * the scenario is unloaded or loaded again. loadScript builds the scope, evaluates the script and
 * stores the scope. triggerOnStartEvent, notifyEvent and notifyCfr then look the scope up and call
 * the named script function through call, which does nothing when the scenario is not loaded.
 * Loading, unloading and calling share the instance lock, so scripts run one at a time. Script
 * errors are rethrown as the underlying Java exception, except in notifyCfr, which hands them to
 * the program's callback.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino;

import android.os.Handler;
import android.os.Looper;

import app.trigger.ProgramKey;
import app.trigger.TriggerContext;

import com.brabelia.mobilesdk.ProgramScriptBridge;
import com.brabelia.mobilesdk.TriggerSDK;
import com.brabelia.mobilesdk.scripting.trigger.TriggerScriptExecutor;
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoCountersObj;
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoTriggerContextObj;
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoTriggerDeviceInfoObj;
import com.brabelia.mobilesdk.scripting.trigger.rhino.objects.RhinoTriggerSdkInfoObj;
import com.brabelia.mobilesdk.trigger.ProgramCallback;
import com.brabelia.mobilesdk.trigger.TriggerInfo;

import java.util.HashMap;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.WrappedException;

/**
 * Rhino-backed TriggerScriptExecutor. Each scenario (server id, program key, scenario id) gets its own scope with
 * `sdk` and `console`; the script's functions onStart(), onEvent(type, data, extra) and
 * onCfr(eventId, surveyId, status, error, data) are called when they are defined.
 */
public final class TriggerRhinoExecutor implements TriggerScriptExecutor {
    /**
     * These are the names of the global functions that call looks up in a scenario's scope; a
     * script that defines none of them is loaded but never called.
     */
    public static final String ON_START = "onStart";
    public static final String ON_EVENT = "onEvent";
    public static final String ON_CFR = "onCfr";

    /**
     * Holds one scope per scenario, keyed by key(). It is a plain HashMap, so every access goes
     * through a synchronized method.
     */
    private final Map<String, Scriptable> scopes = new HashMap<>();

    /** Backs console.log in trigger scripts: hands the text on to TriggerSDK's script bridge. */
    public static final class Console {
        /**
         * Context.toString converts the argument by JavaScript rules. With no bridge set, the
         * message is dropped.
         */
        public void log(Object message) {
            ProgramScriptBridge bridge = TriggerSDK.INSTANCE.getScriptBridge$mobilesdk_release();
            if (bridge != null) {
                bridge.consoleLog(Context.toString(message));
            }
        }
    }

    /**
     * Joins the three parts with '/'; for example ("s1", "demo", 7) gives "s1/demo/7".
     */
    private static String key(String serverId, String programKey, long scenarioId) {
        return serverId + '/' + programKey + '/' + scenarioId;
    }

    /**
     * Optimization level -1 makes Rhino interpret scripts instead of generating Java bytecode,
     * which Android cannot load at run time. Every enter() needs a matching Context.exit() on the
     * same thread, hence the finally blocks.
     */
    private static Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        return cx;
    }

    @Override
    public synchronized void loadScript(String serverId, String programKey, String content, long scenarioId) {
        Context cx = enter();
        try {
            // Each load gets fresh standard objects, so scenarios share no globals.
            Scriptable scope = cx.initStandardObjects();
            // The host classes must be defined in the scope before an instance of any of them can
            // be created in it.
            ScriptableObject.defineClass(scope, RhinoTriggerContextObj.class, false, true);
            ScriptableObject.defineClass(scope, RhinoCountersObj.class, false, true);
            ScriptableObject.defineClass(scope, RhinoTriggerDeviceInfoObj.class, false, true);
            ScriptableObject.defineClass(scope, RhinoTriggerSdkInfoObj.class, false, true);
            RhinoTriggerContextObj sdk = new RhinoTriggerContextObj(scope);
            sdk.setServerId(serverId);
            sdk.setProgramKey(programKey);
            sdk.setScenarioId(scenarioId);
            // load() finds the prototype under the class name "sdk", so the object takes that name afterwards
            sdk.load();
            ScriptableObject.putProperty(scope, "sdk", sdk);
            ScriptableObject.putProperty(scope, "console", Context.javaToJS(new Console(), scope));
            // The source name programKey/scenarioId appears in script error messages, with line
            // numbers starting at 1.
            cx.evaluateString(scope, content, programKey + '/' + scenarioId, 1, null);
            // The scope is stored only after the script ran without throwing, so a failing load
            // keeps any earlier scope under the same key.
            scopes.put(key(serverId, programKey, scenarioId), scope);
        } catch (Exception e) {
            // unwrap turns a WrappedException back into the Java exception thrown inside the
            // script's call, and sneakyThrow lets it leave undeclared even when it is checked.
            throw sneakyThrow(unwrap(e));
        } finally {
            Context.exit();
        }
    }

    @Override
    public synchronized void unloadScript(String serverId, String programKey, long scenarioId) {
        // Removing an unknown key does nothing. Later calls for this scenario then return without
        // running anything.
        scopes.remove(key(serverId, programKey, scenarioId));
    }

    @Override
    public void triggerOnStartEvent(String serverId, String programKey, long scenarioId) {
        call(key(serverId, programKey, scenarioId), ON_START);
    }

    @Override
    public void notifyEvent(String serverId, String programKey, long scenarioId, String evType,
                            Map<String, String> evData, Map<String, ? extends Object> extraData) {
        call(key(serverId, programKey, scenarioId), ON_EVENT, evType, evData, extraData);
    }

    /**
     * Called by sdk.checkCfrWrapper off the script's thread: onCfr runs on the main thread, where the callbacks it
     * reaches (a survey shown in a window, say) have to run, and its errors go to the program's callback here.
     */
    @Override
    public void notifyCfr(String eventId, String serverId, String programKey, long scenarioId, String surveyId,
                          String status, Exception exception, Map<String, String> data) {
        // The Runnable runs later on the main looper, so this method returns before onCfr has run,
        // and the caller never sees its errors.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // A null exception passes null as the error; otherwise String.valueOf turns a null
                // message into the text "null".
                call(key(serverId, programKey, scenarioId), ON_CFR, eventId, surveyId, status,
                        exception == null ? null : String.valueOf(exception.getMessage()), data);
            } catch (Exception e) {
                ProgramCallback callback = TriggerContext.instance == null ? null
                        : TriggerContext.instance.getTrigger().callbacks.get(new ProgramKey(serverId, programKey));
                if (callback != null) {
                    callback.onScenarioError(new TriggerInfo(serverId, programKey), e);
                }
            }
        });
    }

    // Calls the script function when the scenario is loaded and defines it; maps become JS objects.
    private synchronized void call(String key, String name, Object... args) {
        Scriptable scope = scopes.get(key);
        if (scope == null) {
            return;
        }
        Context cx = enter();
        try {
            Object fn = ScriptableObject.getProperty(scope, name);
            // This check is also true when the property is missing, because Rhino returns
            // NOT_FOUND, so scripts may leave out any handler.
            if (!(fn instanceof Function)) {
                return;
            }
            // Each Map argument is replaced in the args array by a new JS object, with keys passed
            // through String.valueOf and values through javaToJS. For example, evData {"screen":
            // "home"} arrives as an object where data.screen is "home". Other arguments pass
            // unchanged.
            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof Map) {
                    Scriptable obj = cx.newObject(scope);
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) args[i]).entrySet()) {
                        ScriptableObject.putProperty(obj, String.valueOf(entry.getKey()), Context.javaToJS(entry.getValue(), scope));
                    }
                    args[i] = obj;
                }
            }
            ((Function) fn).call(cx, scope, scope, args);
        } catch (Exception e) {
            throw sneakyThrow(unwrap(e));
        } finally {
            Context.exit();
        }
    }

    private static Throwable unwrap(Exception e) {
        return e instanceof WrappedException ? ((WrappedException) e).getWrappedException() : e;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
