/*
 * Room step 2 to 3 for the trigger database, run after TriggerMigration1To2 when the file starts
 * at version 1.
 */
package app.database;

import app.util.CommonUtils;

import androidx.room.migration.Migration;

import com.brabelia.mobilesdk.database.externals.ProgramUrl;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Migration from revision 2 to 3.
 *
 * Adds the programUrls column to the programs table.
 */
public final class TriggerMigration2To3 extends Migration {
    public TriggerMigration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "database");
        // Existing programs rows get as default the JSON of a ProgramUrl made from two empty
        // strings, which satisfies NOT NULL.
        db.execSQL("ALTER TABLE " + "programs" + " ADD COLUMN " + "programUrls" + " VARCHAR (255) default '" + CommonUtils.createStateHolder(new ProgramUrl("", "")).toJson() + "' NOT NULL");
    }
}
