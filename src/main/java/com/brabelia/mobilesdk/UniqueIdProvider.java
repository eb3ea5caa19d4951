package com.brabelia.mobilesdk;

/**
 * Supplies the app's unique id of this device or user to the SDK (SurveySDK.setUniqueIdProvider).
 */
public interface UniqueIdProvider {
    String getUniqueId();
}
