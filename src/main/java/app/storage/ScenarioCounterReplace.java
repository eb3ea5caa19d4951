/*
 * Stores the counter values captured at construction as one ScenarioCounterModel in the trigger
 * database, through the counter DAO's replace, and returns Unit.
 */
package app.storage;

import app.model.ScenarioCounterModel;
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;

public final class ScenarioCounterReplace extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	public final long scenarioId;
	public final String surveyId;
	public final long currentDayCount;
	public final long currentHourCount;
	public final long currentWeekCount;
	public final long totalCount;

	@Override
	public Object invoke(Object o) {
		long scenarioId1 = scenarioId;
		String surveyId1 = surveyId;
		long currentDayCount1 = currentDayCount;
		long currentHourCount1 = currentHourCount;
		long currentWeekCount1 = currentWeekCount;
		long totalCount1 = totalCount;
		RoomTriggerDatabase it = (RoomTriggerDatabase) o;

		// The model takes the counts in day, hour, week, total order, while ScenarioCounterQuery
		// builds ScenarioCounter with the hour count first. Keep each call in step with its own
		// constructor if either one changes.
		it.getScenarioCounterDao().replace(new ScenarioCounterModel(scenarioId1, surveyId1, currentDayCount1, currentHourCount1, currentWeekCount1, totalCount1));
		return kotlin.Unit.INSTANCE;
	}

	/**
	 * The parameter order matches ScenarioRepository.createOrUpdateCounter, with the day count
	 * before the hour count.
	 */
	public ScenarioCounterReplace(long scenarioId, String surveyId, long currentDayCount, long currentHourCount, long currentWeekCount, long totalCount) {
		super(1);
		this.scenarioId = scenarioId;
		this.surveyId = surveyId;
		this.currentDayCount = currentDayCount;
		this.currentHourCount = currentHourCount;
		this.currentWeekCount = currentWeekCount;
		this.totalCount = totalCount;
	}
}
