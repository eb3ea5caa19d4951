// Stand-in name: kotlin.collections.EmptyList via CollectionsKt.emptyList() (obfuscated name used by the decompiled code).
package wb;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class m_2 {
    private m_2() {}

    public static final List n = CollectionsKt.emptyList();
}
