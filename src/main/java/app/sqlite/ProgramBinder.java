/*
 * Adapts a platform SQLiteProgram to the SqliteProgram interface by passing every bind and close
 * call unchanged to the wrapped program, so indexes follow SQLite's 1-based parameter numbering.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import app.sqlitedb.SqliteProgram;

public class ProgramBinder implements SqliteProgram {
    /**
     * Public so the StatementWrapper subclass shares the same object it keeps as its own statement
     * field.
     */
    public final SQLiteProgram program;

    public ProgramBinder(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindNull(int index) {
        this.program.bindNull(index);
    }

    @Override
    public void bindDouble(int index, double value) {
        this.program.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }

    @Override
    public void close() {
        this.program.close();
    }

    @Override
    public void bindString(int index, String value) {
        this.program.bindString(index, value);
    }
}
