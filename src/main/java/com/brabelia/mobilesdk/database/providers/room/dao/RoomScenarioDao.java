/*
 * Declares storage for ScenarioModel rows: insert, replace, update and delete single rows, and
 * list either every row or only those for one program key.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import app.model.ScenarioModel;

import java.util.List;

public interface RoomScenarioDao {
    void insert(ScenarioModel model);
    void replace(ScenarioModel model);
    void update(ScenarioModel model);

    List<ScenarioModel> getAll(String programKey);

    List<ScenarioModel> getAll();

    void delete(ScenarioModel model);
}
