/*
 * Room step 1 to 2 for the trigger database, run by RoomDatabaseFactory before the 2 to 3 step
 * when a version 1 file is opened.
 */
package app.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Migration from revision 1 to 2.
 *
 * Adds the hour, day and week counters to the scenarioCounter table.
 */
public final class TriggerMigration1To2 extends Migration {
    public TriggerMigration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "database");
        // SQLite accepts a new NOT NULL column only when it has a non-null default, so each
        // counter column defaults to 0 and existing rows read 0.
        db.execSQL("ALTER TABLE " + "scenarioCounter" + " ADD COLUMN " + "currentHourCount" + " INTEGER default 0 NOT NULL");
        db.execSQL("ALTER TABLE " + "scenarioCounter" + " ADD COLUMN " + "currentDayCount" + " INTEGER default 0 NOT NULL");
        db.execSQL("ALTER TABLE " + "scenarioCounter" + " ADD COLUMN " + "currentWeekCount" + " INTEGER default 0 NOT NULL");
    }
}
