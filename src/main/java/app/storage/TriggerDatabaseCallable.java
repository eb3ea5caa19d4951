/*
 * Lets a one-argument Kotlin function run against a RoomTriggerDatabase wherever a Callable is
 * accepted. call() null-checks both stored fields first, then returns exactly what the function
 * yields for that database.
 */
package app.storage;

import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TriggerDatabaseCallable implements Callable {

    public final Function1 block;
    public final RoomTriggerDatabase database;

    @Override
    public final Object call() {

        Function1 block = this.block;

        RoomTriggerDatabase database = this.database;

        Intrinsics.checkNotNullParameter(block, "$block");

        Intrinsics.checkNotNullParameter(database, "$database");

        return block.invoke(database);

    }

    public TriggerDatabaseCallable(Function1 block, RoomTriggerDatabase database) {

        super();

        this.block = block;

        this.database = database;

    }
}
