/*
 * Declares storage for ProgramModel rows: list all rows or only those for a survey id, look one up
 * by key, and insert, update or delete.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import app.model.ProgramModel;

import java.util.List;

public interface RoomProgramDao {
    List<ProgramModel> getAll(String surveyId);

    List<ProgramModel> getAll();

    ProgramModel get(String key);

    void insert(ProgramModel model);

    void update(ProgramModel model);

    void delete(ProgramModel model);
}
