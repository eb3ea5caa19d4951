// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Realm extends a_2 {
    /** Lock the app takes around init. */
    public static final Object x = new Object();

    Realm(h0_2 config) {
        super(config);
    }

    /** init(context, userAgent) */
    public static synchronized void P(Context context, String userAgent) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (u == null) {
            Context app = context.getApplicationContext();
            u = app != null ? app : context;
        }
    }

    /** A new instance on the store of config's path; close it when done. */
    public static Realm getInstance(h0_2 config) {
        return new Realm(config);
    }

    /** getInstance */
    public static Realm I(h0_2 config) {
        return getInstance(config);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> cls) {
        c();
        return new RealmQuery<>(this, cls);
    }

    /**
     * insertOrUpdate: stores a copy of obj; an object of the same class with the same primary key
     * (first of the fields eventId, id, key, name) gets obj's values instead. obj stays unmanaged.
     */
    public void S(RealmModel obj) {
        c();
        if (obj == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.insertOrUpdate(obj);
    }

    /** copyFromRealm: unmanaged copies of the objects, still readable once this instance is closed. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        c();
        List<E> copies = new ArrayList<>();
        for (E o : objects) {
            copies.add(store.unmanagedCopy(o));
        }
        return copies;
    }

    /** copyFromRealm: an unmanaged copy of one object. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        c();
        return store.unmanagedCopy(object);
    }
}
