// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

import java.util.Date;

/** Accessors of the generated proxy for ScriptEvent (LocalProgramEntity). */
public interface z0_2 {
    void A(String str);
    String C();
    void I(String str);
    void L(String str);
    void M(Date date);
    int P();
    String Q();
    String R();
    Date a();
    void d(String str);
    String b();
    void c(Date date);
    void q(String str);
    void r(String str);
    String s();
    String v();
    Date w();
    void z(int i);
}
