/*
 * Stores scenario scripts per server, program and scenarioId, plus counters that also carry a
 * sessionId. getCounters is looked up without a scenarioId even though createOrUpdateCounter
 * stores one. No method declares a checked exception.
 */
package com.brabelia.mobilesdk.database.domain;

import com.brabelia.mobilesdk.database.externals.Scenario;
import com.brabelia.mobilesdk.database.externals.ScenarioCounter;

import java.util.List;

public interface ScenarioDb {
    void createOrUpdate(String serverId, String programKey, long scenarioId, String script);
    void createOrUpdateCounter(String serverId, long sessionId, String programKey, long scenarioId, long counterDay, long counterSession, long counterEvent);
    ScenarioCounter getCounters(String serverId, long sessionId, String programKey);
    void deleteScenarios(String serverId, String programKey);
    List<Scenario> getScenarios(String serverId, String programKey);
}
