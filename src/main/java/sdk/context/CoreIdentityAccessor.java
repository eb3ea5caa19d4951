package sdk.context;

import sdk.core.ModuleAccessor;

/**
 * Reads the app and SDK versions from the configured module's device. It throws a checked
 * Exception if the module is not configured yet.
 */
public final class CoreIdentityAccessor {
	public final String getAppVersion() throws Exception {
		ModuleAccessor module = ModuleAccessor.instance;
		if (module == null) {
			throw new Exception("\u2620\ufe0f CoreContext is not configured. Please configure.");
		}
		return module.getDevice().appVersion;
	}

	public final String getSdkVersion() throws Exception {
		ModuleAccessor module = ModuleAccessor.instance;
		if (module == null) {
			throw new Exception("\u2620\ufe0f CoreContext is not configured. Please configure.");
		}
		return module.getDevice().sdkVersion;
	}
}
