/*
 * Room step from schema version 1 to 2 for the core database; it alters no tables and only rejects
 * a null database handle.
 */
package app.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Migration from revision 1 to 2.
 */
public final class CoreMigration1To2 extends Migration {
    public CoreMigration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
    }
}
