// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

import android.content.Context;

/** BaseRealm: one open instance on a configuration's store. */
public abstract class a_2 {
    /** applicationContext, set by Realm.P (init). */
    public static Context u;

    /** The configuration this instance was opened with. */
    public final h0_2 p;
    /** The shared-realm handle (beginTransaction, commitTransaction, hasTable); here the instance itself. */
    public final a_2 r = this;

    final MemoryStore store;
    private boolean closed;
    private boolean inTransaction;

    a_2(h0_2 config) {
        if (config == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        this.p = config;
        this.store = MemoryStore.of(config.c);
    }

    /** checkIfValid */
    public void c() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void beginTransaction() {
        c();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        c();
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed without a write transaction.");
        }
        inTransaction = false;
        store.commit();
    }

    /** True when a class of that internal table name ("class_" + simple name) has objects. */
    public boolean hasTable(String tableName) {
        c();
        return store.hasTable(tableName);
    }

    /** An open write transaction is rolled back (added and removed objects only). */
    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            inTransaction = false;
            store.rollback();
        }
        closed = true;
    }
}
