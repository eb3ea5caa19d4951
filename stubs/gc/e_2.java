// Stand-in name: kotlin.jvm.internal.DefaultConstructorMarker (obfuscated name used by the decompiled code; only ever passed as null).
package gc;

public final class e_2 {
    private e_2() {}
}
