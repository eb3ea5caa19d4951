// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

/** RealmMigration */
public interface l0_2 {
    /** migrate(realm, oldVersion, newVersion) */
    void a(i_2 realm, long oldVersion, long newVersion);
}
