// Thin class under the obfuscated name the _Impl classes use: androidx.room.InvalidationTracker.
package tasks;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.Set;

public class p_2 extends InvalidationTracker {
    public p_2(RoomDatabase database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }
}
