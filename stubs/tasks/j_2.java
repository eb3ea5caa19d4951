// Thin class under the obfuscated name the _Impl classes use: androidx.room.DatabaseConfiguration with the three fields they read.
package tasks;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

public final class j_2 {
    public final DatabaseConfiguration delegate;
    /** sqliteOpenHelperFactory. */
    public final e1.d_2.Factory a;
    /** context. */
    public final Context b;
    /** name. */
    public final String c;

    public j_2(DatabaseConfiguration delegate) {
        this.delegate = delegate;
        this.a = new e1.d_2.Factory(delegate.sqliteOpenHelperFactory);
        this.b = delegate.context;
        this.c = delegate.name;
    }
}
