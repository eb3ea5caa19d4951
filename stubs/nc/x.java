// Stand-in name: R8's null check for an enum unboxed to int (obfuscated name used by the decompiled code): 0 stands for null.
package nc;

public final class x {
    private x() {}

    public static void b(int unboxedEnum) {
        if (unboxedEnum == 0) throw new NullPointerException();
    }
}
