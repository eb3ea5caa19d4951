package com.brabelia.mobilesdk.scripting.trigger;

import java.util.Map;

/**
 * Loads, unloads and executes trigger scripts.
 */
public interface TriggerScriptExecutor {
    /**
     * Loads trigger scripting.
     *
     * @param appId Application instance identifier.
     * @param scriptName Script name.
     * @param content Scripting as a string.
     * @param callbackId Unique callback identifier.
     */
    void loadScript(String appId,  String scriptName, String content, long callbackId);

    /**
     * Unload trigger scripting.
     *
     * @param appId Application instance identifier.
     * @param scriptName Script name.
     * @param callbackId Unique callback identifier.
     */
    void unloadScript(String appId, String scriptName, long callbackId);

    /**
     * Triggers "onStart" event.
     *
     * @param appId Application instance identifier.
     * @param scriptName Script name.
     * @param callbackId Unique callback identifier.
     */
    void triggerOnStartEvent(String appId, String scriptName, long callbackId);

    /**
     * Notify event
     *
     * @param appId Application instance identifier.
     * @param scriptName Script name.
     * @param callbackId Unique callback identifier.
     * @param evType Event type.
     * @param evData Event data.
     * @param extraData Extra data.
     */
    void notifyEvent(String appId, String scriptName,
                                       long callbackId,
                                       String evType,
                                       Map<String, String> evData,
                                       Map<String, ? extends Object> extraData);

    /**
     * Notifies about a survey input.
     *
     * @param appId Application instance identifier.
     * @param scriptName Script name.
     * @param surveyName Survey name
     * @param ts Timestamp
     * @param t type
     * @param v value
     * @param exceptionMsg exception
     * @param customData custom data
     */
    void notifyCfr(String appId, String scriptName, String surveyName, long ts, String t, String v, Exception exceptionMsg, Map<String, String> customData);
}
