package com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects;

import com.brabelia.mobilesdk.scripting.surveyengine.rhino.RhinoExecutor;

import sdk.context.SdkContextAccessor;

import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.annotations.JSGetter;

/**
 * Object for accessing device information.
 */
public final class RhinoSdkDeviceInfoObj extends ScriptableObject {

    /**
     * SDK device info accessor that provides info about device.
     */
    private final SdkContextAccessor deviceInfo;

    /**
     * @see ScriptableObject#getClassName()
     */
    @Override
    public String getClassName() {
        return "GetSDKDeviceInfo";
    }

    /**
     *  @see ScriptableObject
     */
    public RhinoSdkDeviceInfoObj() {
        RhinoExecutor.Companion companion = RhinoExecutor.Companion;
        this.setParentScope(companion.getScope());
        // The prototype is looked up under the same name that getClassName() returns. Renaming one
        // without the other loses the link to the class registered in the shared scope.
        this.setPrototype(ScriptableObject.getClassPrototype(companion.getScope(), "GetSDKDeviceInfo"));

        deviceInfo = new SdkContextAccessor();
    }

    /**
     * Retrieves device model.
     *
     * @return Device model.
     */
    @JSGetter("Model")
    public final String model() throws Exception {
        // The script property "Model" is served by the accessor's getDeviceModel().
        return deviceInfo.getDeviceModel();
    }

    /**
     * Retrieves operating system.
     *
     * @return Operating system.
     */
    @JSGetter("OS")
    public final String os() throws Exception {
        // The script property "OS" is served by the accessor's getOsVersion().
        return deviceInfo.getOsVersion();
    }

    /**
     * Retrieves platform.
     *
     * @return Always "Android".
     */
    @JSGetter("Platform")
    public final String platform() throws Exception {
        deviceInfo.getPlatform();
        // Scripts always get this fixed string, whatever the accessor reports.
        return "Android";
    }

    /**
     * Retrieves device unique identifier.
     *
     * @return Device unique identifier.
     */
    @JSGetter("UniqueID")
    public final String uniqueId() throws Exception {
        return deviceInfo.getUniqueId();
    }
}
