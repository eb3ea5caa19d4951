// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package realmsupport;

/** Second name of io.realm.internal.RealmObjectProxy; implemented by generated proxies only. */
public interface ObjectProxy extends io.realm.internal.RealmObjectProxy {
    void injectContext();
}
