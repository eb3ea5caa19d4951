// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

/** FieldAttribute */
public enum l_2 {
    REQUIRED
}
