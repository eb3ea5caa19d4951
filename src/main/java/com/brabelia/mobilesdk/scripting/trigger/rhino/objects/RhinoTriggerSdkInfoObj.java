/*
 * Exposes the host app version and SDK version to Rhino scripts as read-only properties
 * hostAppVersion and sdkVersion, each fetched from this object's CoreIdentityAccessor on every
 * access. load must be given a scope so the object takes that scope as its parent and the
 * prototype registered under its class name.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects;

import sdk.context.CoreIdentityAccessor;

import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.annotations.JSGetter;

import kotlin.jvm.internal.Intrinsics;

public final class RhinoTriggerSdkInfoObj extends ScriptableObject {
    private final CoreIdentityAccessor sdkInfo = new CoreIdentityAccessor();

    @Override
    public String getClassName() {
        return "RhinoTriggerSdkInfoObj";
    }

    @JSGetter("hostAppVersion")
    public final String hostAppVersion() throws Exception {
        return this.sdkInfo.getAppVersion();
    }

    public final void load(Scriptable scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        setParentScope(scope);
        setPrototype(ScriptableObject.getClassPrototype(scope, getClassName()));
    }

    @JSGetter("sdkVersion")
    public final String sdkVersion() throws Exception {
        return this.sdkInfo.getSdkVersion();
    }
}
