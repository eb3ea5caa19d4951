package com.brabelia.mobilesdk.sync;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider;

/**
 * The sync module of the SDK: gives the endpoint-level request provider.
 */
public interface SyncModule extends BrabeliaSDK.Module {
    ApiRequestProvider getRequest();
}
