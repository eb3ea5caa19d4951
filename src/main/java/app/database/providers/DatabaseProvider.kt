/*
 * Keeps one untyped delegate whose meaning depends on the constructor used. Each member casts it
 * to the type it needs: an AnalyticsLogger for onEvent, a RoomDatabaseFactory for
 * withCoreDatabase, and a Set for snapshot. A given instance therefore works only with the members
 * that match what it was built with. withCoreDatabase opens the core database once per factory,
 * caches it in the factory's map, and reuses it on later calls.
 */
package app.database.providers

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.room.RoomDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase
import app.database.RoomDatabaseFactory
import app.error.SdkException
import measurement.AnalyticsLogger
import measurement.ErrorReporter
import measurement.EventListener
import app.storage.CoreDatabaseCallable
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import kotlin.reflect.KClass

open class DatabaseProvider : EventListener {

    /**
     * Calling a member whose cast does not match the stored object throws ClassCastException.
     */
    @JvmField
    var delegate: Any? = null

    // Kind 4 leaves the delegate unset; every other kind starts with an empty set.
    constructor(kind: Int) {
        if (kind != 4) {
            delegate = HashSet<Any>()
        }
    }

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    constructor(factory: RoomDatabaseFactory) {
        this.delegate = factory
    }

    /**
     * When origin is null or empty, the bundle is logged with origin "auto" and name "_err". The
     * name argument is not passed on.
     */
    override fun onEvent(origin: String?, name: String?, bundle: Bundle?) {
        // A non-empty origin always fails here.
        if (!TextUtils.isEmpty(origin)) {
            Objects.requireNonNull(delegate as AnalyticsLogger)
            ErrorReporter.report()
            throw NullPointerException()
        }
        (delegate as AnalyticsLogger).logEvent("auto", "_err", bundle)
    }

    /**
     * Opens the core database, or reuses the cached one, and runs [block] in a transaction.
     */
    fun withCoreDatabase(block: Function1<RoomCoreDatabase, Any?>): Any? {
        val factory = delegate as RoomDatabaseFactory
        // For example, a shared URI whose path is /data/x gives the path /data/x/core.sqlite.
        val uri: Uri = factory.pathService.sharedUri.buildUpon().appendPath("core.sqlite").build()
        // This throws if the built URI has no path.
        val path = uri.path!!
        val cached: Any
        // The cache key is "core", so the first call creates and stores the database and later
        // calls on the same factory reuse it.
        if (factory.databases.containsKey("core")) {
            cached = factory.databases["core"] as RoomCoreDatabase
        } else {
            val type: KClass<*> = RoomCoreDatabase::class
            val created: RoomDatabase
            // The factory method is chosen to match the requested class. With RoomCoreDatabase,
            // createCoreDatabase is used.
            if (type == RoomCoreDatabase::class) {
                created = factory.createCoreDatabase(path)
            } else if (type == RoomSurveyDatabase::class) {
                created = factory.createSurveyDatabase(path)
            } else if (type == RoomResponseDatabase::class) {
                created = factory.createResponseDatabase(path)
            } else {
                if (type != RoomTriggerDatabase::class) {
                    throw SdkException("Database type does not exist")
                }
                created = factory.createTriggerDatabase(path)
            }
            // The database is stored before use, so a failure inside the transaction still leaves
            // it cached.
            factory.databases["core"] = created
            cached = created
        }
        // Any entry already cached under "core" must be a RoomCoreDatabase, or this cast throws.
        val database = cached as RoomCoreDatabase
        // Whatever runInTransaction returns is passed back to the caller.
        return database.runInTransaction(CoreDatabaseCallable(block, database))
    }

    fun snapshot(): Set<*> {
        // The lock only guards creating the view. The result is a read-only view, not a copy, so
        // later changes to the set show through it.
        synchronized(delegate as Set<*>) {
            return Collections.unmodifiableSet(delegate as Set<*>)
        }
    }

    /**
     * Because the field is volatile, a write from one thread is seen by reads on other threads.
     * Nothing in this class assigns it.
     */
    companion object {
        // Shared instance of this class.
        @Volatile
        @JvmField
        var instance: DatabaseProvider? = null
    }
}
