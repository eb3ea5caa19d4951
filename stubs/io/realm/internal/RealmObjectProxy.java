// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm.internal;

/** Implemented by generated proxies only; the stand-in has none. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
