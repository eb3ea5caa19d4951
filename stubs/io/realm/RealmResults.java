// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/** A snapshot of the matches (the stored objects themselves, so edits go to the store). */
public class RealmResults<E> extends ArrayList<E> {
    private final MemoryStore store;

    RealmResults(MemoryStore store, Collection<E> matches) {
        super(matches);
        this.store = store;
    }

    /** deleteAllFromRealm: needs an open write transaction. */
    public boolean a() {
        store.checkWrite();
        boolean any = false;
        for (E e : this) {
            any |= store.remove(e);
        }
        clear();
        return any;
    }
}
