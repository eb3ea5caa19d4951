package androidx.activity.result;

// R8 outline: the declarator-type bits of a declarator's flags (1, 2, 4, 8, 16; 0x20 is the
// shared-store flag).
public final class d_2 {
    public static final int a = 0x1F;
}
