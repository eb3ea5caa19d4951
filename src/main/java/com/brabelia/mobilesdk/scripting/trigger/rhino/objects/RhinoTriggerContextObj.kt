/*
 * Exposes trigger scripts running in Rhino to per-program preferences, scenario counters and
 * survey actions, all scoped by the serverId and programKey properties. Preference reads and
 * writes go to DbContext.programPrefDb as strings, and the get methods parse them back into the
 * requested type. Survey, web-survey and feedback requests are passed to the callback registered
 * under ProgramKey(serverId, programKey). The CFR check and the survey download run on
 * SyncController's coroutine scope and report back later, through the script executor or a
 * callback. An instance needs the scope constructor and then load() before scripts use it.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects

import com.brabelia.mobilesdk.SurveySDK
import com.brabelia.mobilesdk.trigger.TriggerInfo
import com.brabelia.mobilesdk.ui.SurveyFrameConfig
import com.brabelia.mobilesdk.web.SurveyWebViewFragment
import app.db.DbContext
import app.sync.domain.checkCfr
import app.error.InvalidArgumentsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.mozilla.javascript.Context
import org.mozilla.javascript.ScriptRuntime
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.annotations.JSFunction
import org.mozilla.javascript.annotations.JSGetter
import org.mozilla.javascript.annotations.JSSetter
import app.api.response.StatusResponse
import app.sync.SyncController
import app.trigger.ProgramKey
import app.trigger.TriggerContext
import java.util.Date

internal class RhinoTriggerContextObj() : ScriptableObject() {
    /**
     * Set only by the secondary constructor. An instance built without it throws on load(),
     * getCounters, getDeviceInfo and getSDKInfo.
     */
    private lateinit var scope: Scriptable

    /**
     * Together with serverId, this is the key for every preference row and every callback lookup.
     */
    @get:JSGetter("programKey")
    @set:JSSetter("programKey")
    var programKey: String = ""

    @get:JSGetter("serverId")
    @set:JSSetter("serverId")
    var serverId: String = ""

    /**
     * JavaScript numbers arrive as Double, so this is kept as Double and truncated with toLong
     * where a Long is needed, for example 7.0 becomes 7.
     */
    @get:JSGetter("scenarioId")
    @set:JSSetter("scenarioId")
    var scenarioId: Double = -1.0

    /**
     * JvmName keeps this getter from clashing with the overridden getClassName(). load() uses the
     * name to find the prototype.
     */
    @get:JvmName("sdkClassName")
    private val className: String
        get() = "sdk"

    /**
     * Throws ClassCastException if the host passes something that isn't a Scriptable.
     */
    constructor(scope: Any) : this() {
        this.scope = scope as Scriptable
    }

    /**
     * Returns at once. The data map is built and the SyncController check is made before
     * launching, so both fail synchronously. The result reaches the script later through
     * notifyCfr, tagged with eventId. serverId, programKey and scenarioId are read when the
     * coroutine runs, not when the call is made.
     */
    @JSFunction
    fun checkCfrWrapper(eventId: String, surveyId: String, contactId: String, data: Any?) {
        val map = processData(data)
        val coreContext = SyncController.instance
            ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")

        coreContext.scope.launch {
            var status: String? = null
            var exceptionMessage: Exception? = null
            try {
                val syncController = SyncController.instance
                    ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")
                val uploader = syncController.uploader
                val response = withContext(
                    Dispatchers.IO
                ) { uploader.checkCfr(serverId, programKey, surveyId, contactId) }
                status = response.response?.toJson(StatusResponse::class.java)?.status
            } catch (ex: Exception) {
                exceptionMessage = ex
            }
            // This check is outside the try, so a missing TriggerContext escapes the coroutine and
            // no notification is sent.
            val triggerContext = TriggerContext.instance
                ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")
            triggerContext.scriptExecutor.notifyCfr(
                eventId,
                serverId,
                programKey,
                scenarioId.toLong(),
                surveyId,
                status,
                exceptionMessage,
                map
            )
        }
    }

    /**
     * Returns this at once so calls can be chained. The download outcome, including any exception,
     * is delivered only to a callback registered for this program, and is dropped if none is
     * registered.
     */
    @JSFunction
    fun downloadSurvey(surveyId: String): RhinoTriggerContextObj {
        val coreContext = SyncController.instance
            ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")

        coreContext.scope.launch {
            val result = SurveySDK.downloadSurveyAsync(serverId, surveyId).await()
            val triggerContext = TriggerContext.instance
                ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")
            val manager = triggerContext.trigger
            manager.callbacks[ProgramKey(serverId, programKey)]?.onSurveyDownloadCompleted(
                TriggerInfo(serverId, programKey),
                surveyId,
                result.exception
            )
        }
        return this
    }

    /**
     * Reads the counters synchronously and turns them into Doubles for JavaScript. Loading the
     * result into scope gives it its prototype.
     */
    @JSFunction
    fun getCounters(projectId: String): RhinoCountersObj {
        val dbContext = DbContext.instance
            ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
        val counters = dbContext.scenarioDb.getCounters(serverId, scenarioId.toLong(), projectId)
        return RhinoCountersObj(
            counters.currentHourCount.toDouble(),
            counters.currentDayCount.toDouble(),
            counters.currentWeekCount.toDouble(),
            counters.totalCount.toDouble()
        ).apply {
            load(scope)
        }
    }

    /**
     * Dates are stored as epoch-millisecond strings. A stored "1000" returns Date(1000). A missing
     * or non-numeric value falls back to defaultDate, which is null when the script omits the
     * default.
     */
    @JSFunction
    fun getDate(key: String, defaultValue: Any?): Date? {
        val defaultDate = if (Undefined.isUndefined(defaultValue)) null else Context.jsToJava(defaultValue, Date::class.java) as? Date
        val dbContext = DbContext.instance
            ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
        val value = dbContext.programPrefDb.getPref(serverId, programKey, key, defaultDate?.time.toString())

        return value?.toLongOrNull()?.let { time -> Date(time) } ?: defaultDate
    }

    /**
     * The default is passed to getPref as a string, but the return value is parsed locally. A
     * stored "2.5" fails toIntOrNull and gives defaultValue, while a stored "3" written by
     * set(3.0) gives 3.
     */
    @JSFunction
    fun getInt(key: String, defaultValue: Int?): Int? {
        val strDefaultValue = if (!Undefined.isUndefined(defaultValue)) defaultValue.toString() else null
        val dbContext = DbContext.instance
            ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
        val result = dbContext.programPrefDb.getPref(serverId, programKey, key, strDefaultValue)
        return result?.toIntOrNull() ?: defaultValue
    }

    @JSFunction
    fun getNumber(key: String, defaultValue: Double?): Double? {
        val strDefaultValue = if (!Undefined.isUndefined(defaultValue)) defaultValue.toString() else null
        val dbContext = DbContext.instance
            ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
        val result = dbContext.programPrefDb.getPref(serverId, programKey, key, strDefaultValue)
        return result?.toDoubleOrNull() ?: defaultValue
    }

    /**
     * Returns the stored string unchanged, or getPref's handling of the default.
     */
    @JSFunction
    fun getString(key: String, defaultValue: String?): String? {
        val strDefaultValue = if (!Undefined.isUndefined(defaultValue)) defaultValue else null
        val dbContext = DbContext.instance
            ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
        return dbContext.programPrefDb.getPref(serverId, programKey, key, strDefaultValue)
    }

    /**
     * Undefined and null both store a null value. Doubles with no fraction are stored as integer
     * text, so 5.0 becomes "5" and 2.5 stays "2.5". Booleans are stored as "true" or "false". Any
     * other value must convert to a Date, otherwise InvalidArgumentsException is thrown with the
     * value's text.
     */
    @JSFunction
    fun set(key: String, value: Any?) {
        val dbContext = DbContext.instance
            ?: throw Exception("\u2620\ufe0f DbContext is not configured. Please configure.")
        val db = dbContext.programPrefDb
        if (Undefined.isUndefined(value) || value == null) {
            db.createOrUpdate(serverId, programKey, key, null)
        } else {
            when (value) {
                is Double -> {
                    // whole numbers are stored without a fractional part
                    if (value % 1 == 0.0) db.createOrUpdate(serverId, programKey, key, value.toInt().toString())
                    else db.createOrUpdate(serverId, programKey, key, value.toString())
                }
                is Boolean -> db.createOrUpdate(serverId, programKey, key, value.toString())
                is String -> db.createOrUpdate(serverId, programKey, key, value)
                else -> {
                    try {
                        val valueAsDate = Context.jsToJava(value, Date::class.java)
                        if (valueAsDate !== null && valueAsDate is Date) {
                            db.createOrUpdate(serverId, programKey, key, valueAsDate.time.toString())
                            // Returning here skips the exception that follows for values that are
                            // not dates.
                            return
                        }
                    } catch (ex: Exception) {
                        // not storable as a date; reported as an invalid argument below
                    }
                    throw InvalidArgumentsException(arrayListOf(value.toString()), "set")
                }
            }
        }
    }

    /**
     * Only acts if a callback is registered for this program. The script's data goes into the
     * frame config along with programKey and scenarioId.
     */
    @JSFunction
    fun startSurvey(projectId: String, data: Any?) {
        val triggerContext = TriggerContext.instance
            ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")
        val manager = triggerContext.trigger
        val customData = processData(data)
        val currentContext = TriggerContext.instance
            ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")
        val callback = currentContext.trigger.callbacks[ProgramKey(serverId, programKey)]

        callback?.let {
            val config = SurveyFrameConfig(serverId, projectId)
            config.programKey = programKey
            config.scenarioId = scenarioId.toLong()
            // These keys overwrite any script entries with the same names. scenarioId keeps its
            // Double text, for example "7.0".
            customData.put("programKey", programKey)
            customData.put("scenarioId", scenarioId.toString())
            config.customData = customData

            it.onSurveyStart(config)
        }
    }

    /**
     * The fragment is created only when a callback exists. It receives scenarioId as the raw
     * Double.
     */
    @JSFunction
    fun startWebSurvey(projectId: String, data: Any?) {
        val triggerContext = TriggerContext.instance
            ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")
        val manager = triggerContext.trigger
        val customData = processData(data)
        val callback = manager.callbacks[ProgramKey(serverId, programKey)]

        callback?.let {
            val fragment = SurveyWebViewFragment.newInstance()
            fragment.setupWebView(serverId, programKey, scenarioId, projectId, customData)

            it.onWebSurveyStart(fragment)
        }
    }

    /**
     * Without a callback registered for this program, the call does nothing.
     */
    @JSFunction
    fun appFeedback(data: Any?) {
        val triggerContext = TriggerContext.instance
            ?: throw Exception("\u2620\ufe0f TriggerContext is not configured. Please configure.")
        val manager = triggerContext.trigger
        val processedData = processData(data)
        manager.callbacks[ProgramKey(serverId, programKey)]?.onAppFeedback(TriggerInfo(serverId, programKey), processedData)
    }

    /**
     * Anything that is not a Map, including undefined and null, yields an empty map. Each key and
     * value is stringified, so a null value becomes "null". The map is mutable so that startSurvey
     * can add its own keys.
     */
    private fun processData(data: Any?): MutableMap<String, String> {
        val processedData = mutableMapOf<String, String>()

        if (!Undefined.isUndefined(data) && data is Map<*, *>) {
            data.forEach { entry ->
                val key = entry.key.toString()
                var value = entry.value.toString()
                // JavaScript dates are converted to their Java string form
                if (value.contains("org.mozilla.javascript.NativeDate")) {
                    value = Context.jsToJava(entry.value, ScriptRuntime.DateClass).toString()
                }
                processedData.put(key, value)
            }
        }

        return processedData
    }

    /**
     * Rhino uses this name, "sdk", to identify the object's class.
     */
    override fun getClassName(): String {
        return this.className
    }

    /**
     * A new object is built and loaded into the shared scope on every call.
     */
    @JSFunction
    fun getDeviceInfo(): RhinoTriggerDeviceInfoObj {
        return RhinoTriggerDeviceInfoObj().apply { load(scope) }
    }

    @JSFunction
    fun getSDKInfo(): RhinoTriggerSdkInfoObj {
        return RhinoTriggerSdkInfoObj().apply { load(scope) }
    }

    /**
     * Must run after the scope constructor. It attaches this object to the scope and takes its
     * prototype from the "sdk" class registered there.
     */
    fun load() {
        setParentScope(scope)
        prototype = getClassPrototype(scope, className)
    }
}
