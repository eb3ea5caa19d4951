/*
 * Collects the app's version name and display label from the package manager, plus the OS release
 * and device model, once at construction into immutable fields.
 */
package sdk.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class DeviceInfo {

    public final String appVersion;
    public final String sdkVersion;
    public final String osVersion;
    public final String deviceModel;
    public final String appName;

    /**
     * Throws NameNotFoundException if the package manager cannot find the app's own package.
     */
    public DeviceInfo(Application application) throws PackageManager.NameNotFoundException {
        Context context = application.getApplicationContext();
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

        String versionName = packageInfo.versionName;
        this.appVersion = versionName;

        // The SDK version is a fixed literal rather than a value read from the package.
        this.sdkVersion = "2022.12.4";

        String osVersion = android.os.Build.VERSION.RELEASE;
        this.osVersion = osVersion;

        String deviceModel = android.os.Build.MODEL;
        this.deviceModel = deviceModel;

        ApplicationInfo ai = context.getApplicationInfo();
        int labelRes = ai.labelRes;

        // A labelRes of 0 means the label has no string resource, so the non-localized label is
        // used; otherwise the resource is resolved through the context.
        String appName = labelRes == 0 ? ai.nonLocalizedLabel.toString() : context.getString(labelRes);
        this.appName = appName;
    }
}
