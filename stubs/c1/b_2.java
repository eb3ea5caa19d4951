// Thin type under the obfuscated name the _Impl classes use for their (empty) auto-migration lists: androidx.room.migration.Migration.
package c1;

import androidx.room.migration.Migration;

public abstract class b_2 extends Migration {
    protected b_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
