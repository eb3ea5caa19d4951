// Thin class under the obfuscated name the _Impl classes use: hands on to androidx.sqlite.db.SupportSQLiteOpenHelper, its Configuration and Factory.
package e1;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class d_2 {
    public final SupportSQLiteOpenHelper delegate;

    public d_2(SupportSQLiteOpenHelper delegate) {
        this.delegate = delegate;
    }

    /** SupportSQLiteOpenHelper.Configuration. */
    public static final class b_2 {
        final SupportSQLiteOpenHelper.Configuration configuration;

        public b_2(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory) {
            // sqlite 2.4.0 has only the five-argument constructor; data loss on recovery stays off.
            this.configuration = new SupportSQLiteOpenHelper.Configuration(context, name, callback, useNoBackupDirectory, false);
        }
    }

    /** SupportSQLiteOpenHelper.Factory: a = create. */
    public static final class Factory {
        private final SupportSQLiteOpenHelper.Factory factory;

        public Factory(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        public d_2 a(b_2 configuration) {
            return new d_2(factory.create(configuration.configuration));
        }
    }
}
