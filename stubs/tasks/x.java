// Thin class under the obfuscated name the decompiled databases and DAOs use: hands on to androidx.room.RoomDatabase.
package tasks;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public abstract class x extends RoomDatabase {
    /** The open database as the _Impl classes store it (Room's own mDatabase is set in l). */
    public volatile e1.b_2 a;
    /** Room's callbacks (mCallbacks), as the _Impl classes read them. */
    public List<b_2> f;

    /** createOpenHelper. */
    public abstract e1.d_2 e(j_2 configuration);

    /** createInvalidationTracker. */
    public abstract p_2 d();

    /** getRequiredTypeConverters. */
    public abstract Map<Class<?>, List<Class<?>>> h();

    /** getRequiredAutoMigrationSpecs. */
    public abstract Set<Class<? extends c1.a_2>> g();

    /** getAutoMigrations. */
    public abstract List<c1.b_2> f(Map<Class<? extends c1.a_2>, c1.a_2> autoMigrationSpecs);

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        List<RoomDatabase.Callback> callbacks = configuration.callbacks;
        List<b_2> wrapped = new ArrayList<>();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                wrapped.add(new b_2(callback));
            }
        }
        f = wrapped;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return e(new j_2(configuration)).delegate;
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        return d();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return h();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>(g());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Room fills this map only with the spec classes g() names, which are c1.a_2 types.
        return new ArrayList<Migration>(f((Map) autoMigrationSpecs));
    }

    @Override
    public void clearAllTables() {
        // The decompiled _Impl classes carry no clearAllTables, and nothing in the app calls it.
        throw new UnsupportedOperationException("clearAllTables is not generated for " + getClass().getName());
    }

    /** internalInitInvalidationTracker, after the _Impl has stored the opened database in a. */
    public void l(e1.b_2 db) {
        mDatabase = db.delegate;
        internalInitInvalidationTracker(db.delegate);
    }

    /** assertNotMainThread. */
    public void a() {
        assertNotMainThread();
    }

    /** assertNotSuspendingTransaction. */
    public void b() {
        assertNotSuspendingTransaction();
    }

    /** compileStatement. */
    public e1.g_2 c(String sql) {
        return new e1.g_2(compileStatement(sql));
    }

    /** beginTransaction. */
    @SuppressWarnings("deprecation")
    public void j() {
        beginTransaction();
    }

    /** endTransaction. */
    @SuppressWarnings("deprecation")
    public void k() {
        endTransaction();
    }

    /** setTransactionSuccessful. */
    @SuppressWarnings("deprecation")
    public void p() {
        setTransactionSuccessful();
    }

    /** runInTransaction; the result is typed by the caller, since the project's Callables are raw. */
    @SuppressWarnings("unchecked")
    public <V> V o(Callable<?> body) {
        return (V) runInTransaction(body);
    }

    /** A RoomDatabase.Callback as the _Impl classes call it: a = onOpen. */
    public static final class b_2 {
        private final RoomDatabase.Callback callback;

        b_2(RoomDatabase.Callback callback) {
            this.callback = callback;
        }

        public void a(e1.b_2 db) {
            callback.onOpen(db.delegate);
        }
    }
}
