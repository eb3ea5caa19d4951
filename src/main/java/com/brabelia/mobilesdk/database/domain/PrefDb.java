/*
 * String settings keyed only by name, read with a caller-supplied fallback value; both calls
 * declare SdkException.
 */
package com.brabelia.mobilesdk.database.domain;

import app.error.SdkException;

public interface PrefDb {
    String getPref(String key, String defaultValue) throws SdkException;
    void createOrUpdate(String key, String value) throws SdkException;
}
