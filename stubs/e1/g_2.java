// Thin class under the obfuscated name the decompiled DAOs use: hands on to androidx.sqlite.db.SupportSQLiteStatement.
package e1;

import androidx.sqlite.db.SupportSQLiteStatement;

import sqlite.SqliteStatement;

public final class g_2 implements SqliteStatement {
    private final SupportSQLiteStatement delegate;

    public g_2(SupportSQLiteStatement delegate) {
        this.delegate = delegate;
    }

    /** bindNull. */
    public void B(int index) {
        delegate.bindNull(index);
    }

    /** bindString. */
    public void o(int index, String value) {
        delegate.bindString(index, value);
    }

    /** bindLong. */
    public void X(int index, long value) {
        delegate.bindLong(index, value);
    }

    /** executeUpdateDelete. */
    public int t() {
        return delegate.executeUpdateDelete();
    }

    @Override
    public void bindNull(int index) {
        delegate.bindNull(index);
    }

    @Override
    public void bindString(int index, String value) {
        delegate.bindString(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }
}
