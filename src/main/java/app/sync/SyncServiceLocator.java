/*
 * A service locator that fulfils the SyncModule contract. initialize registers a
 * DefaultRequestProvider under ApiRequestProvider, and getRequest looks up the entry under that
 * same class, so it reads what initialize registered.
 */
package app.sync;

import android.app.Application;

import androidx.annotation.NonNull;

import app.network.DefaultRequestProvider;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.sync.SyncModule;
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider;
import com.brabelia.mobilesdk.utils.ServiceLocator;

public final class SyncServiceLocator extends ServiceLocator implements SyncModule {

    @NonNull
    @Override
    public ApiRequestProvider getRequest() {
        return get(ApiRequestProvider.class);
    }

    @Override
    public void initialize(@NonNull Application application, @NonNull BrabeliaSDK.Setup setup) {
        register(ApiRequestProvider.class, new DefaultRequestProvider());
    }
}
