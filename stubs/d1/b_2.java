// Thin class under the obfuscated name the decompiled DAOs use: hands on to androidx.room.util.CursorUtil.getColumnIndexOrThrow.
package d1;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class b_2 {
    private b_2() {
    }

    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
