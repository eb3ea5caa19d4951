/*
 * Finds the trigger database for a server, or creates it and caches it in the factory's map, then
 * runs the caller's block through a TriggerDatabaseCallable and returns the block's result. The
 * database file is "trigger.sqlite" under the server's path.
 */
package app.database.trigger

import app.database.RoomDatabaseFactory
import app.error.SdkException
import app.storage.TriggerDatabaseCallable
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase
import kotlin.reflect.KClass

internal open class TriggerDatabaseProvider(val delegate: Any) {
    constructor(delegate: RoomDatabaseFactory) : this(delegate as Any)

    fun <A> getTriggerDatabase(serverId: String, block: Function1<RoomTriggerDatabase, A>): A {
        val factory = delegate as RoomDatabaseFactory
        // The file name is added as an encoded path segment. The `!!` throws if the built Uri has
        // no path.
        val path = factory.pathService.getServerPath(serverId)
            .buildUpon()
            .appendEncodedPath("trigger.sqlite")
            .build()
            .path!!
        val database: RoomTriggerDatabase
        // Databases are cached by serverId only, so later calls for the same server reuse the
        // first instance.
        if (factory.databases.containsKey(serverId)) {
            database = factory.databases[serverId] as RoomTriggerDatabase
        } else {
            // Picks the factory method matching the requested database type
            val type: KClass<*> = RoomTriggerDatabase::class
            val created = when (type) {
                RoomCoreDatabase::class -> factory.createCoreDatabase(path)
                RoomSurveyDatabase::class -> factory.createSurveyDatabase(path)
                RoomResponseDatabase::class -> factory.createResponseDatabase(path)
                // The type is fixed above, so this is the branch that runs.
                RoomTriggerDatabase::class -> factory.createTriggerDatabase(path)
                else -> throw SdkException("Database type does not exist")
            }
            factory.databases[serverId] = created
            database = created as RoomTriggerDatabase
        }
        // The unchecked cast to A trusts that `o` returns whatever the block produced.
        return database.o(TriggerDatabaseCallable(block, database)) as A
    }
}
