/*
 * Gives typed access to services held by the ServiceHub it extends, through one shared object
 * reachable as both instance and INSTANCE.
 */
package app.errors;

import com.fenlanor.platform.core.services.UiService;

import app.banner.BannerService;
import platform.config.AppConfig;
import platform.config.ConnectionInfo;
import config.DataService;
import platform.config.JsonConfigReader;
import app.messaging.ServiceHub;

public final class ServiceLocator2 extends ServiceHub {
    public static final ServiceLocator2 instance = new ServiceLocator2();
    public static final ServiceLocator2 INSTANCE = instance;

    public ServiceLocator2() {
        super(0);
    }

    /**
     * Each getter looks up a service by class through the inherited get and casts the result to
     * that class.
     */
    public final BannerService getAppService() {
        return (BannerService) get(BannerService.class);
    }

    public final AppConfig getSessionService() {
        return (AppConfig) get(AppConfig.class);
    }

    public final JsonConfigReader getSurveyService() {
        return (JsonConfigReader) get(JsonConfigReader.class);
    }

    public final DataService getDataService() {
        return (DataService) get(DataService.class);
    }

    public final UiService getUiService() {
        return (UiService) get(UiService.class);
    }

    /**
     * appInfo and getSessionService return the same lookup, and connectionInfo reads a field of
     * the data service lookup.
     */
    public final AppConfig appInfo() {
        return getSessionService();
    }

    public final ConnectionInfo connectionInfo() {
        return getDataService().connectionInfo;
    }
}
