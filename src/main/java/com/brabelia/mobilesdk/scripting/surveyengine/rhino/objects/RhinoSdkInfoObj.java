package com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects;

import com.brabelia.mobilesdk.scripting.surveyengine.rhino.RhinoExecutor;

import sdk.context.CoreIdentityAccessor;

import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.annotations.JSGetter;

/**
 * Object for accessing SDK information.
 */
public final class RhinoSdkInfoObj extends ScriptableObject {
    /**
     * SDK info accessor that provides info about SDK.
     */
    private final CoreIdentityAccessor sdkInfo;

    /**
     * @see ScriptableObject#getClassName()
     */
    @Override
    public String getClassName() {
        return "GetSDKInfo";
    }

    /**
     *  @see ScriptableObject
     */
    public RhinoSdkInfoObj() {
        RhinoExecutor.Companion companion = RhinoExecutor.Companion;
        // The parent scope and the prototype both come from the executor's one shared scope,
        // reached through its companion.
        this.setParentScope(companion.getScope());
        // This must match getClassName(), so the prototype is the one registered under
        // "GetSDKInfo".
        this.setPrototype(ScriptableObject.getClassPrototype(companion.getScope(), "GetSDKInfo"));

        sdkInfo = new CoreIdentityAccessor();
    }

    /**
     * Retrieves host application version.
     *
     * @return Host application version.
     */
    @JSGetter("HostAppVersion")
    public final String hostAppVersion() throws Exception {
        // "HostAppVersion" is served by the accessor's getAppVersion().
        return sdkInfo.getAppVersion();
    }

    /**
     * Retrieves SDK version.
     *
     * @return SDK version.
     */
    @JSGetter("SDKVersion")
    public final String sdkVersion() throws Exception {
        // "SDKVersion" is served by the accessor's getSdkVersion().
        return sdkInfo.getSdkVersion();
    }
}
