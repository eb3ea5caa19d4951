/*
 * Declares reading a preference String by key and replacing a PrefModel row.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import app.model.PrefModel;

public interface RoomPrefDao {
    String get(String key);

    void replace(PrefModel model);
}
