package app.model.config;

import za.EnumValue;

public final class AppInfo {
    // ID of the application.
    @EnumValue("id")
    private final String id;
    @EnumValue("common")
    private final CommonInfo common;
    @EnumValue("android")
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
        @EnumValue("iconBackgroundColor")
        private final String iconBackgroundColor;
        // Splash background color of the application.
        @EnumValue("splashBackgroundColor")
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
        @EnumValue("appName")
        private final String appName;

        // Name of the android package.
        @EnumValue("packageName")
        private final String packageName;

        public AndroidInfo() {
            appName = "";
            packageName = "";
        }
    }}
