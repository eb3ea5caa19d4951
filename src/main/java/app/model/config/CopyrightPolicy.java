package app.model.config;

import com.google.gson.annotations.SerializedName;

public final class CopyrightPolicy {
    // URL for Copyright Policy of the application.
    @SerializedName("policyUrl")
    private final String policyUrl;

    // "true", if a copyright notice will be visible in the app
    @SerializedName("visibilityCopyright")
    private  boolean visibilityCopyright;

    /**
     * policyUrl starts as an empty string. visibilityCopyright keeps the boolean default of false
     * until it is set.
     */
    public CopyrightPolicy() {
        policyUrl = "";
    }

    public final String getPolicyUrl() {
        return policyUrl;
    }

    public final boolean getVisibilityCopyright() {
        return visibilityCopyright;
    }
}
