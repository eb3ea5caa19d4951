/*
 * Declares storage for ScenarioCounterModel rows under a numeric scenario id: list one scenario's
 * counters, find one by key, and replace or delete.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import app.model.ScenarioCounterModel;

import java.util.List;

public interface RoomScenarioCounterDao {
    List<ScenarioCounterModel> get(long scenarioId);

    ScenarioCounterModel get(long scenarioId, String key);

    void replace(ScenarioCounterModel model);

    void delete(ScenarioCounterModel model);
}
