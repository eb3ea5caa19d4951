// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

/** RealmObjectSchema. Schema changes are no-ops: the in-memory store is schemaless. */
public class q0_2 {
    /** addField(name, type, attributes) */
    public q0_2 a(String fieldName, Class<?> type, l_2... attributes) {
        return this;
    }

    /** removeField(name) */
    public q0_2 f(String fieldName) {
        return this;
    }
}
