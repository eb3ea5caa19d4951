// Stand-in name: kotlin.jvm.functions.Function0 (obfuscated name used by the decompiled code); implementers are real Function0 values.
package fc;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
}
