package platform.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app's own details for the event log and the settings screen: its versionName and the OS version.
 */
public final class AppConfig {
    public final Application application;
    public final String name;
    public final String appVersion;
    public final String osVersion;
    public final SecureTokenSource secureTokenSource;

    public AppConfig(Application application, String name) {
        this.application = application;
        this.name = name;
        String version;
        try {
            version = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        this.appVersion = version;
        this.osVersion = Build.VERSION.RELEASE;
        this.secureTokenSource = new SecureTokenSource(application.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /**
     * The key of the encrypted (library) stores, Base64 of 64 bytes, kept in the app's preferences; "" while none is set.
     */
    public static final class SecureTokenSource {
        public final SharedPreferences preferences;

        public SecureTokenSource(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public String read() {
            return preferences.getString("secureToken", "");
        }
    }
}
