// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

/** Accessors of the generated proxy for PropertyRecord (CorePrefEntity). */
public interface b1_2 {
    void j(String name);
    String k();
    void m(String value);
    String o();
}
