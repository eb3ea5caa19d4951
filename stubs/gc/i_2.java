// Stand-in name: hands on to kotlin.jvm.internal.MutablePropertyReference1Impl (obfuscated name used by the decompiled code).
package gc;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

public class i_2 extends MutablePropertyReference1Impl {
    public i_2(Class owner, String name, String signature, int flags) { super(owner, name, signature, flags); }
}
