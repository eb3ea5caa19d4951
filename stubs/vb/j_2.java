// Stand-in name: holds kotlin.Unit.INSTANCE (obfuscated name used by the decompiled code; type uses point at kotlin.Unit).
package vb;

import kotlin.Unit;

public final class j_2 {
    private j_2() {}

    public static final Unit a = Unit.INSTANCE;
}
