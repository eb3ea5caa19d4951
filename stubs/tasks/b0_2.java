// Thin class under the obfuscated name ServerDaoImpl uses: androidx.room.SharedSQLiteStatement, with the lock and cached statement as fields, since the DAO reads them directly.
package tasks;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class b0_2 {
    /** Set while the cached statement is handed out. */
    public final AtomicBoolean a = new AtomicBoolean(false);
    /** The cached statement. */
    public volatile e1.g_2 c;
    private final RoomDatabase database;

    public b0_2(RoomDatabase database) {
        this.database = database;
    }

    /** createQuery. */
    public abstract String b();

    /** acquire: the cached statement when it is free, otherwise a new one. */
    public e1.g_2 a() {
        database.assertNotMainThread();
        if (a.compareAndSet(false, true)) {
            if (c == null) {
                c = new e1.g_2(database.compileStatement(b()));
            }
            return c;
        }
        return new e1.g_2(database.compileStatement(b()));
    }

    /** release. */
    public void c(e1.g_2 statement) {
        if (statement == c) {
            a.set(false);
        }
    }
}
