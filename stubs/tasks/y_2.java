// Thin class under the obfuscated name the _Impl classes use: androidx.room.RoomOpenHelper with its Delegate and ValidationResult.
package tasks;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class y_2 extends RoomOpenHelper {
    public y_2(j_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(configuration.delegate, delegate, identityHash, legacyHash);
    }

    /** RoomOpenHelper.Delegate under the letters the _Impl classes override. */
    public abstract static class a_2 extends RoomOpenHelper.Delegate {
        public a_2(int version) {
            super(version);
        }

        /** createAllTables. */
        public abstract void a(e1.b_2 db);

        /** dropAllTables. */
        public abstract void b(e1.b_2 db);

        /** onCreate. */
        public abstract void c(e1.b_2 db);

        /** onOpen. */
        public abstract void d(e1.b_2 db);

        /** onPostMigrate (empty in the _Impl classes, as Room generates it without FTS). */
        public abstract void e(e1.b_2 db);

        /** onPreMigrate (the _Impl classes drop the FTS sync triggers here, as Room generates it). */
        public abstract void f(e1.b_2 db);

        /** onValidateSchema. */
        public abstract b_2 g(e1.b_2 db);

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            a(new e1.b_2(db));
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            b(new e1.b_2(db));
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            c(new e1.b_2(db));
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            d(new e1.b_2(db));
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
            e(new e1.b_2(db));
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            f(new e1.b_2(db));
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return g(new e1.b_2(db));
        }
    }

    /** RoomOpenHelper.ValidationResult. */
    public static class b_2 extends RoomOpenHelper.ValidationResult {
        public b_2(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
