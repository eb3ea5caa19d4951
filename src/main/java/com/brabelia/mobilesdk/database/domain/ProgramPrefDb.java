/*
 * String settings scoped to one server and one program; deletePrefs is addressed by server and
 * program alone, with no key.
 */
package com.brabelia.mobilesdk.database.domain;

public interface ProgramPrefDb {
    void createOrUpdate(String serverId, String programKey, String key, String value);
    String getPref(String serverId, String programKey, String key, String defaultValue);
    void deletePrefs(String serverId, String programKey);
}
