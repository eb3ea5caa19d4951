// Thin interface under the name the readable DAOs bind with: the three androidx.sqlite.db.SupportSQLiteStatement binds they call (implemented by e1.g_2).
package sqlite;

public interface SqliteStatement {
    void bindNull(int index);

    void bindString(int index, String value);

    void bindLong(int index, long value);
}
