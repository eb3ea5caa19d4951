// Thin class under the obfuscated name the _Impl classes use: hands on to androidx.room.util.TableInfo (final, so wrapped) and its Column.
package d1;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class e_2 {
    private final TableInfo info;

    private e_2(TableInfo info) {
        this.info = info;
    }

    public e_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
        // b_2 and d_2 cannot be made (no table here has foreign keys or indices), so their sets
        // are always empty.
        this(new TableInfo(name, toColumns(columns), new HashSet<TableInfo.ForeignKey>(), new HashSet<TableInfo.Index>()));
    }

    private static Map<String, TableInfo.Column> toColumns(Map<String, a_2> columns) {
        Map<String, TableInfo.Column> result = new HashMap<>(columns.size());
        for (Map.Entry<String, a_2> entry : columns.entrySet()) {
            result.put(entry.getKey(), entry.getValue().column);
        }
        return result;
    }

    /** TableInfo.read. */
    public static e_2 a(e1.b_2 db, String tableName) {
        return new e_2(TableInfo.read(db.delegate, tableName));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof e_2 && info.equals(((e_2) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    /** TableInfo.Column. */
    public static final class a_2 {
        final TableInfo.Column column;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    /** TableInfo.ForeignKey, used only as the element type of empty sets. */
    public static final class b_2 {
        private b_2() {
        }
    }

    /** TableInfo.Index, used only as the element type of empty sets. */
    public static final class d_2 {
        private d_2() {
        }
    }
}
