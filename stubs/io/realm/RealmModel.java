// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

/** Marker for classes a Realm can store. */
public interface RealmModel {
}
