// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import io.realm.annotations.RealmModule;

public final class RealmConfiguration extends h0_2 {
    public final File directory;
    public final String fileName;
    public final byte[] encryptionKey;
    public final long schemaVersion;
    public final l0_2 migration;
    public final Set<Object> modules;

    RealmConfiguration(Builder b) {
        super(new File(b.a, b.b).getAbsolutePath());
        this.directory = b.a;
        this.fileName = b.b;
        this.encryptionKey = b.c == null ? null : Arrays.copyOf(b.c, b.c.length);
        this.schemaVersion = b.d;
        this.migration = b.e;
        this.modules = new LinkedHashSet<>(b.g);
    }

    /** Builder: a = directory, b = file name, c = key, d = schema version, e = migration, g = modules. */
    public static final class Builder {
        public File a;
        public String b = "default.realm";
        /**
         * Stored as given with no length check, unlike Realm's encryptionKey(), which throws for
         * any key that is not 64 bytes.
         */
        public byte[] c;
        public long d;
        public l0_2 e;
        /**
         * Starts empty, unlike Realm's Builder, which adds Realm's default module first.
         */
        public final Set<Object> g = new LinkedHashSet<>();

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.a = context.getFilesDir();
        }

        /** addModule: the module's class must carry @RealmModule. */
        public Builder a(Object module) {
            if (module != null) {
                if (!module.getClass().isAnnotationPresent(RealmModule.class)) {
                    throw new IllegalArgumentException(module.getClass().getCanonicalName()
                            + " is not a RealmModule. Add @RealmModule to the class definition.");
                }
                g.add(module);
            }
            return this;
        }

        /** build */
        public RealmConfiguration b() {
            return new RealmConfiguration(this);
        }
    }
}
