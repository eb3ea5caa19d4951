// Stand-in name: kotlin.collections.EmptyMap via MapsKt.emptyMap() (obfuscated name used by the decompiled code).
package wb;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class n_2 {
    private n_2() {}

    public static final Map n = MapsKt.emptyMap();
}
