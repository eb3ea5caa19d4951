// Thin class under the obfuscated name RoomDatabaseFactory uses: hands on to androidx.room.Room.databaseBuilder.
package tasks;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public final class ValueType {
    private ValueType() {
    }

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        return Room.databaseBuilder(context, klass, name);
    }
}
