/*
 * Base for migrations that carry a target version; any two l0_2 instances compare equal and share
 * one hash code, whatever their versions.
 */
package com.fenlanor.platform.data.configs;

import io.realm.l0_2;

public abstract class SchemaVersion implements l0_2 {
    public final long version;

    public SchemaVersion(long version) {
        this.version = version;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof l0_2;
    }

    @Override
    public int hashCode() {
        return l0_2.class.hashCode();
    }
}
