/*
 * Lets a one-argument Kotlin function run against a RoomSurveyDatabase wherever a Callable is
 * accepted. call() null-checks the stored function and database with checkNotNullParameter and
 * returns the function's result for that database.
 */
package app.storage;

import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyDatabaseCallable implements Callable {

    public final Function1 block;
    public final RoomSurveyDatabase database;

    @Override
    public final Object call() {

        Function1 block = this.block;

        RoomSurveyDatabase database = this.database;

        Intrinsics.checkNotNullParameter(block, "$block");

        Intrinsics.checkNotNullParameter(database, "$database");

        return block.invoke(database);

    }

    public SurveyDatabaseCallable(Function1 block, RoomSurveyDatabase database) {

        super();

        this.block = block;

        this.database = database;

    }
}
