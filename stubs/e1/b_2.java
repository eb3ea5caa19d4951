// Thin class under the obfuscated name the _Impl classes use: hands on to androidx.sqlite.db.SupportSQLiteDatabase.
package e1;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class b_2 {
    public final SupportSQLiteDatabase delegate;

    public b_2(SupportSQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    /** execSQL. */
    public void n(String sql) {
        delegate.execSQL(sql);
    }
}
