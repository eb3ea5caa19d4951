package platform;

import android.app.Application;

/**
 * The application, registered for services that need it.
 */
public final class AppContextService {
    public final Application application;

    public AppContextService(Application application) {
        this.application = application;
    }
}
