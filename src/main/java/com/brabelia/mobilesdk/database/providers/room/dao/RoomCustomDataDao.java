/*
 * Declares access to CustomDataModel rows: list every row, read a String value by key, and replace
 * one row.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import app.model.CustomDataModel;

import java.util.List;

public interface RoomCustomDataDao {
    List<CustomDataModel> getAll();

    String get(String key);

    void replace(CustomDataModel customDataModel);
}
