/*
 * Reads the counter row for one scenario and survey from the trigger database and returns it as a
 * ScenarioCounter holding the hour, day, week and total counts.
 */
package app.storage;

import app.model.ScenarioCounterModel;
import com.brabelia.mobilesdk.database.externals.ScenarioCounter;
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;

public final class ScenarioCounterQuery extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	public final long scenarioId;
	public final String surveyId;

	@Override
	public Object invoke(Object o) {
		long scenarioId1 = scenarioId;
		String surveyId1 = surveyId;
		RoomTriggerDatabase it = (RoomTriggerDatabase) o;

		ScenarioCounterModel counter = it.getScenarioCounterDao().get(scenarioId1, surveyId1);
		// If no row exists yet, a counter with all four counts at zero is returned instead of
		// null, so callers can read the counts without a null check.
		if (counter != null) {
			ScenarioCounterModel counter1 = counter;
			return new ScenarioCounter(counter1.getCurrentHourCount(), counter1.getCurrentDayCount(), counter1.getCurrentWeekCount(), counter1.getTotalCount());
		} else {

			return new ScenarioCounter(0, 0, 0, 0);
		}
	}

	public ScenarioCounterQuery(long scenarioId, String surveyId) {
		super(1);
		this.scenarioId = scenarioId;
		this.surveyId = surveyId;
	}
}
