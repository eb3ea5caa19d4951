// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

/** Second name of RealmObject used by the record models. */
public abstract class o0_2 extends RealmObject {
}
