// Stand-in name: kotlin.jvm.functions.Function1 (obfuscated name used by the decompiled code); implementers are real Function1 values.
package fc;

import kotlin.jvm.functions.Function1;

public interface l_2<P, R> extends Function1<P, R> {
}
