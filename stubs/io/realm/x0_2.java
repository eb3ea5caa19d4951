// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

import java.util.Date;

/** Accessors of the generated proxy for EventLog (AppLogEntity). */
public interface x0_2 {
    void D(int i);
    int H();
    Date a();
    String b();
    void c(Date date);
    void d(String str);
    String e();
    void f(String str);
    String g();
    String h();
    void i(int i);
    void l(String str);
    int n();
    void p(String str);
}
