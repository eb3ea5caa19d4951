/*
 * Exposes device details to Rhino scripts as read-only properties model, os, platform and
 * uniqueID. Each getter asks the SdkContextAccessor created with this object at every property
 * access, and any accessor exception propagates to the caller. load attaches the object to a scope
 * and to the prototype registered under its class name.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects;

import sdk.context.SdkContextAccessor;

import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.annotations.JSGetter;

import kotlin.jvm.internal.Intrinsics;

public final class RhinoTriggerDeviceInfoObj extends ScriptableObject {
    private final SdkContextAccessor deviceInfo = new SdkContextAccessor();

    @Override
    public String getClassName() {
        return "RhinoTriggerDeviceInfoObj";
    }

    public final void load(Scriptable scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        setParentScope(scope);
        setPrototype(ScriptableObject.getClassPrototype(scope, getClassName()));
    }

    @JSGetter("model")
    public final String model() throws Exception {
        return this.deviceInfo.getDeviceModel();
    }

    @JSGetter("os")
    public final String os() throws Exception {
        return this.deviceInfo.getOsVersion();
    }

    @JSGetter("platform")
    public final String platform() throws Exception {
        // Scripts always read the fixed string "Android" for this property.
        this.deviceInfo.getPlatform();
        return "Android";
    }

    @JSGetter("uniqueID")
    public final String uniqueId() throws Exception {
        return this.deviceInfo.getUniqueId();
    }
}
