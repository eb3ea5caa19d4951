// Thin class under the obfuscated name the decompiled DAOs and _Impl classes use: hands on to androidx.room.util.DBUtil.
package d1;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class c_2 {
    private c_2() {
    }

    /** DBUtil.dropFtsSyncTriggers. */
    public static void a(e1.b_2 db) {
        DBUtil.dropFtsSyncTriggers(db.delegate);
    }

    /** DBUtil.query. */
    public static Cursor b(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(db, query, maybeCopy, signal);
    }
}
