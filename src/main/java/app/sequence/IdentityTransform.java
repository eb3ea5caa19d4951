/*
 * Shared one-argument Kotlin function whose invoke hands back the very object it receives, usable
 * wherever a no-op transform is required.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdentityTransform extends Lambda<Object> implements Function1<Object, Object> {
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    public IdentityTransform() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
