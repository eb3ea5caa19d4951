// Thin type under the obfuscated name the _Impl classes use: androidx.room.migration.AutoMigrationSpec.
package c1;

import androidx.room.migration.AutoMigrationSpec;

public interface a_2 extends AutoMigrationSpec {
}
