// Thin class under the name the readable DAOs use: hands on to androidx.room.util.CursorUtil.getColumnIndexOrThrow.
package dbutil;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class ColumnIndexes {
    private ColumnIndexes() {
    }

    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
