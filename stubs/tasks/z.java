// Thin class under the obfuscated name the decompiled DAOs use: hands on to androidx.room.RoomSQLiteQuery (final, so wrapped).
package tasks;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Offers only null, string and long binding, unlike RoomSQLiteQuery, which also binds doubles and
 * blobs.
 */
public final class z implements SupportSQLiteQuery {
    private final RoomSQLiteQuery query;

    private z(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** acquire. */
    public static z e(String sql, int argumentCount) {
        return new z(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    /** release. */
    public void f() {
        query.release();
    }

    /** bindNull. */
    public void B(int index) {
        query.bindNull(index);
    }

    /** bindString. */
    public void o(int index, String value) {
        query.bindString(index, value);
    }

    /** bindLong. */
    public void X(int index, long value) {
        query.bindLong(index, value);
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
