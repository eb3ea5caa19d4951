// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

/** Accessors of the generated proxy for ParameterRecord (DevicePrefEntity). */
public interface d1_2 {
    void j(String key);
    String k();
    void m(String value);
    String o();
}
