/*
 * Removes every scenario stored under one program key from the trigger database, together with the
 * counter rows of each of those scenarios, and returns Unit. The scenario list is read once at the
 * start, and then each scenario is handled in turn.
 */
package app.storage;

import app.model.ScenarioCounterModel;
import app.model.ScenarioModel;
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioCounterDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioDao;

import java.util.Iterator;
import java.util.List;

public final class ScenarioDeleteByProgram extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	public final String programKey;

	@Override
	public Object invoke(Object o) {
		String programKey1 = programKey;
		RoomTriggerDatabase it = (RoomTriggerDatabase) o;

		RoomScenarioDao scenarioDao = it.getScenarioDao();
		List<ScenarioModel> all = scenarioDao.getAll(programKey1);

		RoomScenarioCounterDao counterDao = it.getScenarioCounterDao();
		Iterator<ScenarioModel> iterator = all.iterator();

		// counters of each scenario go before the scenario itself
		while (iterator.hasNext()) {
			ScenarioModel element = iterator.next();
			ScenarioModel it1 = element;

			// Counters are fetched by scenario id alone, so the rows for every survey of that
			// scenario are removed.
			List<ScenarioCounterModel> get = counterDao.get(it1.getScenarioId());
			Iterator<ScenarioCounterModel> iterator1 = get.iterator();

			while (iterator1.hasNext()) {
				ScenarioCounterModel element1 = iterator1.next();
				ScenarioCounterModel it2 = element1;

				counterDao.delete(it2);
			}

			// The scenario row is deleted only after all of its counters. If its counter list is
			// empty, the code goes straight to this step.
			scenarioDao.delete(it1);
		}

		return kotlin.Unit.INSTANCE;
	}

	public ScenarioDeleteByProgram(String programKey) {
		super(1);
		this.programKey = programKey;
	}
}
