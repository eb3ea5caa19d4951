/*
 * Gives a compiled SQLiteStatement the inherited bind and close forwarding, and adds insert and
 * update/delete execution on the same object passed to super.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import app.sqlitedb.SqliteStatement;

public class StatementWrapper extends ProgramBinder implements SqliteStatement {
    public final SQLiteStatement statement;

    public StatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public long executeInsert() {
        return this.statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }
}
