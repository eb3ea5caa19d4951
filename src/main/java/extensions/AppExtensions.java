/*
 * Stateless static helpers: one fetches TriggerService from a locator by class and casts it, the
 * other forwards a Uri to CommonUtils.toPath.
 */
package extensions;

import android.net.Uri;

import app.errors.ServiceLocator2;
import app.util.CommonUtils;

import com.brabelia.testsdkapp.core.services.TriggerService;

public final class AppExtensions {
    private AppExtensions() {
    }

    public static TriggerService getTriggerService(ServiceLocator2 locator) {
        return (TriggerService) locator.get(TriggerService.class);
    }

    public static String toPath(Uri uri) {
        return CommonUtils.toPath(uri);
    }
}
