// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

/** RealmSchema. The in-memory store has no fixed schema, so every class is reported present. */
public class s0_2 {
    /** get(className) */
    public q0_2 b(String className) {
        return new q0_2();
    }
}
