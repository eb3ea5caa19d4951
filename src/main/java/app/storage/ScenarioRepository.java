/*
 * Implements ScenarioDb by wrapping each call's arguments in a one-shot function object and
 * passing it, together with the server id, to getTriggerDatabase. That function then runs on the
 * RoomTriggerDatabase it receives. The write methods ignore the returned value, and the read
 * methods cast it to the type their function returns.
 */
package app.storage;

import app.database.RoomDatabaseFactory;
import app.database.trigger.TriggerDatabaseProvider;
import com.brabelia.mobilesdk.database.domain.ScenarioDb;
import com.brabelia.mobilesdk.database.externals.Scenario;
import com.brabelia.mobilesdk.database.externals.ScenarioCounter;

import java.util.List;

	public final class ScenarioRepository extends TriggerDatabaseProvider implements ScenarioDb {

		public ScenarioRepository(RoomDatabaseFactory roomDatabaseFactory) {
			super(roomDatabaseFactory);
		}

		@Override
		public void createOrUpdate(String serverId, String programKey, long scenarioId, String script) {
			getTriggerDatabase(serverId, new ScenarioCreateOrUpdate(programKey, scenarioId, script));
		}

		@Override
		public void createOrUpdateCounter(String serverId, long scenarioId, String surveyId, long currentDayCount, long currentHourCount, long currentWeekCount, long totalCount) {
			// The day count comes before the hour count here, matching the constructor of
			// ScenarioCounterReplace.
			getTriggerDatabase(serverId, new ScenarioCounterReplace(scenarioId, surveyId, currentDayCount, currentHourCount, currentWeekCount, totalCount));
		}

		@Override
		public void deleteScenarios(String serverId, String programKey) {
			getTriggerDatabase(serverId, new ScenarioDeleteByProgram(programKey));
		}

		@Override
		public ScenarioCounter getCounters(String serverId, long scenarioId, String surveyId) {
			// ScenarioCounterQuery itself never returns null: a missing row yields a counter with
			// all counts at zero.
			return (ScenarioCounter) getTriggerDatabase(serverId, new ScenarioCounterQuery(scenarioId, surveyId));
		}

		@Override
		public List<Scenario> getScenarios(String serverId, String programKey) {
			return (List<Scenario>) getTriggerDatabase(serverId, new ScenarioListQuery(programKey));
		}
	}
