// Stand-in name: hands on to kotlin.jvm.internal.Reflection (obfuscated name used by the decompiled code); field a stands for Reflection.factory, which is private there.
package gc;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public final class s_2 {
    private s_2() {}

    public static final ReflectionFactory a = new ReflectionFactory();

    /** getOrCreateKotlinClass(Class) */
    public static KClass a(Class javaClass) { return Reflection.getOrCreateKotlinClass(javaClass); }
}
