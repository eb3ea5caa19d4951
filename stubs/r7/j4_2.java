// Stand-in name: a Play-services flag check under an obfuscated name (d7/a0_2 only), answered false.
package r7;

public final class j4_2 {
    private j4_2() {}

    public static boolean n() { return false; }
}
