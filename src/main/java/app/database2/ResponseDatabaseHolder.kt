/*
 * Holds either a Room database factory or one delegate object whose kind depends on the
 * constructor used, and each method needs a particular one to be set. withResponseDatabase needs
 * the factory: it builds a per-respondent SQLite path, reuses or opens a response database in the
 * factory's shared map, and runs the block in a transaction. getFloat reads a nested HashMap
 * delegate. logEvent forwards to an AnalyticsBridge delegate.
 */
package app.database2

import android.os.Bundle
import app.analytics.AnalyticsBridge
import app.analytics.EventHandler
import app.analytics.EventLogger
import app.converter.DateConverter
import app.database.RoomDatabaseFactory
import app.error.SdkException
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase
import java.util.ArrayDeque
import java.util.concurrent.Callable
import kotlin.reflect.KClass

open class ResponseDatabaseHolder : EventLogger, EventHandler {

    constructor(factory: RoomDatabaseFactory) {
        dbFactory = factory
    }

    constructor(value: Any?) {
        delegate = value
    }

    constructor(enabled: Boolean) {
        delegate = DateConverter(enabled)
    }

    constructor(key: Int) {
        // Key 1 gives a HashMap, the shape getFloat reads; any other value, such as 0 or 2, gives
        // an ArrayDeque.
        delegate = if (key != 1) {
            ArrayDeque<Any?>()
        } else {
            HashMap<Any?, Any?>()
        }
    }

    var dbFactory: RoomDatabaseFactory? = null
    var delegate: Any? = null

    @Throws(SdkException::class)
    fun withResponseDatabase(
        serverId: String, surveyId: String,
        respondentGuid: String, block: (RoomResponseDatabase) -> Any?
    ): Any? {
        // Only the RoomDatabaseFactory constructor sets dbFactory, so an instance built any other
        // way throws NullPointerException here.
        val factory = dbFactory!!
        // The respondent's directory URI gets response.sqlite appended as an encoded segment, and
        // the resulting path string is the cache key.
        val path = factory.pathService.getResponsePath(serverId, surveyId, respondentGuid)
            .buildUpon().appendEncodedPath("response.sqlite").build().path!!
        // Databases are cached per path; a new one is opened on first use
        val database: Any
        // Cached under the full path, so each serverId, surveyId and respondentGuid has its own
        // database.
        if (factory.databases.containsKey(path)) {
            database = factory.databases[path] as RoomResponseDatabase
        } else {
            // The type is fixed, so the when always takes the response branch, and its other
            // branches and the exception are not reached from here.
            val type: KClass<*> = RoomResponseDatabase::class
            database = when (type) {
                RoomCoreDatabase::class -> factory.createCoreDatabase(path)
                RoomSurveyDatabase::class -> factory.createSurveyDatabase(path)
                RoomResponseDatabase::class -> factory.createResponseDatabase(path)
                RoomTriggerDatabase::class -> factory.createTriggerDatabase(path)
                else -> throw SdkException("Database type does not exist")
            }
            // The database is stored before it is used, so later calls with the same path reuse
            // this instance instead of opening another.
            factory.databases[path] = database
        }
        val responseDatabase = database as RoomResponseDatabase
        // The block's result is returned through runInTransaction, so the database work inside it
        // commits or rolls back as one unit.
        return responseDatabase.runInTransaction(Callable { block(responseDatabase) })
    }

    // Returns the element at index of the float array stored under key and subKey, or NaN
    fun getFloat(key: Any?, subKey: String?, index: Int): Float {
        // Requires delegate to be a HashMap, for example from the Int constructor with key 1; any
        // other delegate makes this cast throw ClassCastException.
        val map = delegate as HashMap<*, *>
        if (!map.containsKey(key)) {
            return Float.NaN
        } else {
            val subMap = map[key] as kotlin.collections.HashMap<*, *>?
            return if (subMap == null || !subMap.containsKey(subKey)) {
                Float.NaN
            } else {
                val floatArray = subMap[subKey] as FloatArray?
                if (floatArray == null) {
                    Float.NaN
                } else if (floatArray.size > index) {
                    floatArray[index]
                } else {
                    Float.NaN
                }
            }
        }
    }

    /**
     * Every event goes out with the fixed first argument "clx", and delegate must be an
     * AnalyticsBridge passed through the Any? constructor.
     */
    override fun logEvent(eventName: String, bundle: Bundle) {
        (delegate as AnalyticsBridge).logEvent("clx", eventName, bundle)
    }
}
