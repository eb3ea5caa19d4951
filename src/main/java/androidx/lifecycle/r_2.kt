/*
 * Wraps one target object and offers several unrelated behaviours over it, each of which casts
 * target to the type it needs: Gson serialization, a field-aware toString, sync-controller access,
 * cached survey database lookup, hermetic phenotype override loading and measurement event
 * logging. The kind code fixes the target at construction, either through createTarget or through
 * the typed constructors, and afterwards only toString reads kind. A method whose cast does not
 * match the current target fails with ClassCastException, so each instance must only be used with
 * the methods that suit its target.
 */
package androidx.lifecycle

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase
import app.database.RoomDatabaseFactory
import app.error.SdkException
import app.survey.json.SurveyGsonFactory
import measurement.EventLogger
import measurement.LogEventTask
import measurement.MeasurementService
import phenotype.AbsentValue
import phenotype.FileOverrides
import phenotype.OverridesLoader
import phenotype.PhenotypeFlags
import phenotype.PresentValue
import phenotype.StorageSupport
import app.sync.SyncController
import app.storage.SurveyDatabaseCallable
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING")
open class r_2(
    var target: Any?,
    val kind: Int
) : OverridesLoader, EventLogger {

    /**
     * Kind 1 starts with an async main-thread Handler, kind 4 with null and any other kind with an
     * empty HashMap, as chosen by createTarget.
     */
    constructor(kind: Int) : this(createTarget(kind), kind)

    /**
     * A database factory is tagged with kind 3, and d casts the target back to
     * RoomDatabaseFactory.
     */
    constructor(factory: RoomDatabaseFactory) : this(factory, 3)

    /**
     * Kind 7 is the one case toString treats specially, printing the wrapped Field.
     */
    constructor(field: Field) : this(field, 7)

    override fun toString(): String {
        return when (kind) {
            7 -> {
                (target as Field).toString()
            }

            else -> {
                super.toString()
            }
        }
    }

    /**
     * Serializes whatever the target holds with the shared SurveyGsonFactory Gson instance;
     * serialize and toJsonString return this same string.
     */
    fun toJson(): String {
        return SurveyGsonFactory.gson.toJson(target)
    }

    fun serialize(): String = toJson()

    fun toJsonString(): String = toJson()

    fun getSyncContext(): SyncController {
        // A null target is reported as an uninitialized syncContext, while a non-null target of
        // another type throws ClassCastException from the cast.
        return target as SyncController?
            ?: throw UninitializedPropertyAccessException("lateinit property syncContext has not been initialized")
    }

    /**
     * Finds the survey database for one server and survey, creating and caching it on first use,
     * then runs block against it. Example: serverId "s1" and surveyId "42" give the cache key
     * "s1_42" and a file path ending in survey.sqlite under that survey's directory, and a second
     * call with the same pair reuses the cached instance.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(SdkException::class)
    fun <R> d(
        serverId: String,
        surveyId: String,
        block: Function1<Any?, R?>
    ): R? {
        val factory = target as RoomDatabaseFactory
        val databaseId = serverId + "_" + surveyId
        val pathService = factory.pathService
        val surveyPath = pathService.getSurveyPath2(serverId, surveyId)
        val surveyPathString = surveyPath.buildUpon()
            .appendPath("survey.sqlite")
            .build()
            .path!!

        val database: Any
        if (factory.databases.containsKey(databaseId)) {
            database = factory.databases[databaseId] as RoomSurveyDatabase
        } else {
            // databaseClass is fixed to RoomSurveyDatabase, so of the four branches only
            // createSurveyDatabase runs.
            val databaseClass: KClass<*> = RoomSurveyDatabase::class
            database = when (databaseClass) {
                RoomCoreDatabase::class -> factory.createCoreDatabase(surveyPathString)
                RoomSurveyDatabase::class -> factory.createSurveyDatabase(surveyPathString)
                RoomResponseDatabase::class -> factory.createResponseDatabase(surveyPathString)
                RoomTriggerDatabase::class -> factory.createTriggerDatabase(surveyPathString)
                else -> throw SdkException("Database type does not exist")
            }
            (factory.databases as MutableMap<String, Any>)[databaseId] = database
        }

        // block is wrapped together with the database in a SurveyDatabaseCallable, and the outcome
        // is cast unchecked to R, so a wrong R only fails where the caller uses the value.
        return (database as RoomSurveyDatabase).o(SurveyDatabaseCallable(block, database)) as R?
    }

    /**
     * Reads flag overrides from overrides.txt in the app's phenotype_hermetic directory. Returns
     * AbsentValue when the build does not qualify, when the directory cannot be obtained or when
     * the file does not exist, and otherwise returns a PresentValue wrapping FileOverrides.
     */
    override fun loadOverrides(): Any? {
        var context = target as Context
        val flagLock = PhenotypeFlags.lock
        val str = Build.TYPE
        val builder = Build.TAGS
        // Hermetic overrides are only read on debug builds signed with dev or test keys.
        if (!str.equals("eng") && !str.equals("userdebug") || (!builder.contains("dev-keys") && !builder.contains(
                "test-keys"
            ))
        ) {
            return AbsentValue.INSTANCE
        }
        // Where device-protected storage is supported, the file is read from that storage so it
        // can be reached before the user unlocks the device.
        if (StorageSupport.isDeviceProtectedStorageSupported() && !context.isDeviceProtectedStorage) {
            context = context.createDeviceProtectedStorageContext()
        }
        // The policy saved here predates both disk allowances and is restored in finally on every
        // exit, including the early returns and thrown exceptions.
        val threadPolicy = StrictMode.allowThreadDiskReads()
        return try {
            StrictMode.allowThreadDiskWrites()
            var file: File?
            try {
                file = File(context.getDir("phenotype_hermetic", 0), "overrides.txt")
            } catch (e: RuntimeException) {
                Log.e("HermeticFileOverrides", "no data dir", e)
                file = null
            }
            val optionalFile =
                if (file == null || !file.exists()) AbsentValue.INSTANCE else PresentValue(file)
            if (!optionalFile.isPresent()) {
                return AbsentValue.INSTANCE
            }
            val overridesFile = optionalFile.get() as File
            val bufferedReader: BufferedReader
            try {
                bufferedReader = BufferedReader(InputStreamReader(FileInputStream(overridesFile)))
            } catch (e2: IOException) {
                // I/O failures while opening or reading the file surface as unchecked
                // RuntimeException rather than as an absent value.
                throw RuntimeException(e2)
            }
            val overrides = try {
                bufferedReader.use {
                    val hashMap =
                        HashMap<String, HashMap<String, String?>>()
                    // Decoded values, reused for repeated raw values.
                    val decodedValues = HashMap<String, String?>()
                    while (true) {
                        val readLine = bufferedReader.readLine() ?: break
                        // Splitting into at most three parts lets the value keep spaces. For
                        // example, "ns my%20flag a%2Cb c" gives section ns, flag "my flag" and raw
                        // value "a%2Cb c", which decodes to "a,b c"; lines with fewer than three
                        // parts are logged and skipped.
                        val split = readLine.split(" ", limit = 3)
                        if (split.size != 3) {
                            Log.e("HermeticFileOverrides", "Invalid: $readLine")
                        } else {
                            val section = split[0]
                            val flagName = Uri.decode(split[1])
                            val rawValue = split[2]
                            var value = decodedValues[rawValue]
                            if (value == null) {
                                value = Uri.decode(rawValue)
                                // Only values shorter than 1024 characters, or values whose decode
                                // returned the same instance, are cached, which keeps long decoded
                                // strings out of the cache.
                                if (value.length < 1024 || value === rawValue) {
                                    decodedValues[rawValue] = value
                                }
                            }
                            if (!hashMap.containsKey(section)) {
                                hashMap[section] = HashMap()
                            }
                            // A flag repeated within one section keeps the value from the later
                            // line.
                            hashMap[section]!![flagName] = value
                        }
                    }
                    Log.i("HermeticFileOverrides", "Parsed $overridesFile")
                    FileOverrides(hashMap)
                }
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            PresentValue(
                overrides
            )
        } finally {
            StrictMode.setThreadPolicy(threadPolicy)
        }
    }

    /**
     * A non-empty event is posted to the service's scheduler as a LogEventTask that carries this
     * instance along with the name and bundle.
     */
    override fun logEvent(event: String?, name: String?, bundle: Bundle?) {
        // An event with a null or empty app id is dropped, with a warning only when a logger exists.
        if (TextUtils.isEmpty(event)) {
            val logger = (target as MeasurementService).logger
            if (logger != null) {
                logger.messages().warning.write("AppId not known when logging event", "_err")
                return
            }
            return
        }
        (target as MeasurementService).scheduler().post(LogEventTask(this, event, name, bundle))
    }
}

/**
 * Example: kind 1 gives the main-thread Handler, kind 4 gives null, and kinds such as 0, 3 or 7
 * give an empty HashMap.
 */
private fun createTarget(kind: Int): Any? {
    return if (kind != 1) {
        if (kind != 4) {
            HashMap<Any?, Any?>()
        } else {
            null
        }
    } else {
        createMainHandler()
    }
}

/**
 * Builds a Handler on the main looper whose messages are asynchronous, so synchronization barriers
 * do not hold them back; API 28 and later provide createAsync for this.
 */
private fun createMainHandler(): Handler {
    val mainLooper = Looper.getMainLooper()
    return if (Build.VERSION.SDK_INT >= 28) {
        Handler.createAsync(mainLooper)
    } else {
        try {
            // Before API 28 the three-argument constructor is reached by reflection, with true as
            // the async flag.
            return Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            ).newInstance(mainLooper, null, true)
        } catch (e: InvocationTargetException) {
            // An exception thrown inside the constructor is rethrown unwrapped when it is
            // unchecked, and otherwise wrapped in RuntimeException.
            val cause = e.cause
            when (cause) {
                is RuntimeException -> throw cause

                is Error -> throw cause

                else -> throw RuntimeException(cause)
            }
        } catch (e: IllegalAccessException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        } catch (e: InstantiationException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        } catch (e: NoSuchMethodException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        }
        // Reached only when the constructor cannot be found or invoked: the failure is logged and
        // a plain, synchronous Handler is returned instead.
        Handler(mainLooper)
    }
}
