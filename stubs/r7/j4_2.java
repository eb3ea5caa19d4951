// Stand-in name: hands on to kotlin.jvm.internal.Intrinsics (obfuscated name used by the decompiled code); n() is a Play-services flag check (d7/a0_2 only), answered false.
package r7;

import kotlin.jvm.internal.Intrinsics;

public final class j4_2 {
    private j4_2() {}

    public static boolean b(Object a, Object b) { return Intrinsics.areEqual(a, b); }

    public static void d(Object value) { Intrinsics.checkNotNull(value); }

    public static void e(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void f(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }

    public static void m(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }

    public static boolean n() { return false; }
}
