/*
 * Declares storage for ProgramPrefModel rows grouped by program key: list one program's entries,
 * find one by program key and name, and insert, replace or delete.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import app.model.ProgramPrefModel;

import java.util.List;

public interface RoomProgramPrefDao {
    List<ProgramPrefModel> getAll(String programKey);

    ProgramPrefModel get(String programKey, String name);

    void insert(ProgramPrefModel model);

    void replace(ProgramPrefModel model);

    void delete(ProgramPrefModel model);
}
