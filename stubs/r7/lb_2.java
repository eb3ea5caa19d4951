// Stand-in name: Play-services measurement flag supplier (obfuscated name used by EventLogger.a(), which has no caller); supplies itself as the default flags object.
package r7;

public final class lb_2 {
    public static final lb_2 o = new lb_2();

    public lb_2 a() { return this; }
}
