// Thin class under the name the readable DAOs use: Room's entity insertion/update/deletion adapter (tasks.l_2) with its readable member names.
package tasks;

import androidx.room.RoomDatabase;

import sqlite.SqliteStatement;

public abstract class EntityWriteAdapter extends l_2 {
    public EntityWriteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public abstract String createQuery();

    public abstract void bind(SqliteStatement statement, Object entity);

    @Override
    public final String b() {
        return createQuery();
    }

    @Override
    public final void d(e1.g_2 statement, Object entity) {
        bind(statement, entity);
    }

    public final void insert(Object entity) {
        f(entity);
    }

    public final int handle(Object entity) {
        return e(entity);
    }
}
