// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

/** Configuration base (RealmConfiguration): c is the realm's path, which names its store. */
public abstract class h0_2 {
    public final String c;

    h0_2(String path) {
        this.c = path;
    }
}
