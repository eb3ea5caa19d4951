// Thin class under the obfuscated name the decompiled DAOs use: androidx.room.EntityInsertionAdapter.insert and EntityDeletionOrUpdateAdapter.handle in one class over SharedSQLiteStatement.
package tasks;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's insertion and update-or-delete adapters are merged into one class here, unlike Room,
 * which keeps them as two separate adapter classes.
 */
public abstract class l_2 extends SharedSQLiteStatement {
    public l_2(RoomDatabase database) {
        super(database);
    }

    /** createQuery. */
    public abstract String b();

    /** bind. */
    public abstract void d(e1.g_2 statement, Object entity);

    @Override
    protected String createQuery() {
        return b();
    }

    /** EntityInsertionAdapter.insert. */
    public final void f(Object entity) {
        SupportSQLiteStatement stmt = acquire();
        try {
            d(new e1.g_2(stmt), entity);
            stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }

    /** EntityDeletionOrUpdateAdapter.handle. */
    public final int e(Object entity) {
        SupportSQLiteStatement stmt = acquire();
        try {
            d(new e1.g_2(stmt), entity);
            return stmt.executeUpdateDelete();
        } finally {
            release(stmt);
        }
    }
}
