// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

/** Base of stored models. An object is managed once it sits in a store (found by a query). */
public abstract class RealmObject implements RealmModel {
    /** The store holding this object, or null while unmanaged. Transient, so Gson skips it. */
    transient MemoryStore realm$store;

    /** deleteFromRealm: removes this managed object; needs an open write transaction. */
    public final void S() {
        MemoryStore store = realm$store;
        if (store == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed from Realm.");
        }
        store.delete(this);
    }
}
