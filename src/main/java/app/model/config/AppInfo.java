package app.model.config;

import com.google.gson.annotations.SerializedName;

public final class AppInfo {
    // ID of the application.
    @SerializedName("id")
    private final String id;
    @SerializedName("common")
    private final CommonInfo common;
    @SerializedName("android")
    private final AndroidInfo androidInfo;

    /**
     * Defaults are empty strings and empty nested objects, so reads need no null check until a
     * mapper overwrites them.
     */
    public AppInfo() {
        id = "";
        androidInfo = new AndroidInfo();
        common = new CommonInfo();
    }

    /**
     * Both colors default to empty strings; their format is not checked here.
     */
    public final static class CommonInfo {
        // Icon background color of the application.
        @SerializedName("iconBackgroundColor")
        private final String iconBackgroundColor;
        // Splash background color of the application.
        @SerializedName("splashBackgroundColor")
        private final String splashBackgroundColor;

        public CommonInfo() {
            splashBackgroundColor = "";
            iconBackgroundColor = "";
        }
    }

    /**
     * Bound under the key "android", not "androidInfo"; both names default to empty strings.
     */
    public final static class AndroidInfo {
        // Name of the android application.
        @SerializedName("appName")
        private final String appName;

        // Name of the android package.
        @SerializedName("packageName")
        private final String packageName;

        public AndroidInfo() {
            appName = "";
            packageName = "";
        }
    }}
