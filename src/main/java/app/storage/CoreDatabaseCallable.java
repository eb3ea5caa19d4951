/*
 * Wraps a one-argument Kotlin function and a RoomCoreDatabase as a Callable. call() reads both
 * fields, fails fast through checkNotNullParameter if either is null, and returns whatever the
 * function yields when given the database.
 */
package app.storage;

import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CoreDatabaseCallable implements Callable {

    public final Function1 block;
    public final RoomCoreDatabase database;

    @Override
    public final Object call() {

        Function1 block = this.block;

        RoomCoreDatabase database = this.database;

        Intrinsics.checkNotNullParameter(block, "$block");

        Intrinsics.checkNotNullParameter(database, "$database");

        return block.invoke(database);

    }

    public CoreDatabaseCallable(Function1 block, RoomCoreDatabase database) {

        super();

        this.block = block;

        this.database = database;

    }
}
