/*
 * Describes one database store: its id, file location, schema module and schema version; by
 * default it has version 0, no migration, no extra modules and is not a library.
 */
package com.fenlanor.platform.data.configs;

import platform.config.DirectoryFile;

public interface ConfigItem {
    Object createModule();

    default boolean isLibrary() {
        return false;
    }

    DirectoryFile getPathInfo();

    default SchemaVersion getMigration() {
        return null;
    }

    String getId();

    default Object[] getExtraModules() {
        return new Object[0];
    }

    default  long getVersion(){
        return 0L;
    }
}
