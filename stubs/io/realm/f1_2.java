// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

import java.util.Date;

/** Accessors of the generated proxy for EventLogRecord (EventLogEntity). */
public interface f1_2 {
    void B(String str);
    void E(String str);
    void F(String str);
    void J(String str);
    String K();
    String N();
    Date a();
    String b();
    void c(Date date);
    void d(String str);
    String e();
    void f(String str);
    String g();
    String h();
    void i(int level);
    void l(String str);
    int n();
    void p(String str);
    String t();
    String u();
    String x();
    void y(String str);
}
