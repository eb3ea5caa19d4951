/*
 * Reads device facts from the configured module. Each getter throws a checked Exception while
 * ModuleAccessor.instance is null, so configuration must happen before any call.
 */
package sdk.context;

import com.brabelia.mobilesdk.SurveySDK;
import com.brabelia.mobilesdk.UniqueIdProvider;

import sdk.core.ModuleAccessor;

import java.util.Objects;

public final class SdkContextAccessor {
	public final String getDeviceModel() throws Exception {
		ModuleAccessor module = ModuleAccessor.instance;
		if (module == null) {
			throw new Exception("\u2620\ufe0f CoreContext is not configured. Please configure.");
		}
		return module.getDevice().deviceModel;
	}

	public final String getOsVersion() throws Exception {
		ModuleAccessor module = ModuleAccessor.instance;
		if (module == null) {
			throw new Exception("\u2620\ufe0f CoreContext is not configured. Please configure.");
		}
		return module.getDevice().osVersion;
	}

	public final String getPlatform() throws Exception {
		ModuleAccessor module = ModuleAccessor.instance;
		if (module == null) {
			throw new Exception("\u2620\ufe0f CoreContext is not configured. Please configure.");
		}
		// The platform is a constant; the device lookup only checks that a device exists.
		Objects.requireNonNull(module.getDevice());
		return "Android";
	}

	public final String getUniqueId() throws Exception {
		ModuleAccessor module = ModuleAccessor.instance;
		if (module == null) {
			throw new Exception("\u2620\ufe0f CoreContext is not configured. Please configure.");
		}
		Objects.requireNonNull(module.getDevice());
		SurveySDK sdk = SurveySDK.INSTANCE;
		UniqueIdProvider provider = sdk.getUniqueIdProvider$mobilesdk_release();
		// Returns an empty string when no provider is registered or the provider yields null, so
		// callers get a string and never null.
		if (provider != null) {
			String uid = provider.getUniqueId();
			if (uid != null) {
				return uid;
			}
		}
		return "";
	}
}
