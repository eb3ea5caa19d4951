// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

/** DynamicRealm, as handed to a migration. The stand-in never migrates (stores start empty). */
public class i_2 extends a_2 {
    /** The schema. */
    public final s0_2 w = new s0_2();

    i_2(h0_2 config) {
        super(config);
    }
}
