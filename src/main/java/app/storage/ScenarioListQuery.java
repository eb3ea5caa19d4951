/*
 * Lists the scenarios stored under one program key in the trigger database, turning each
 * ScenarioModel into a Scenario that holds only its id and script, without the program key. An
 * empty DAO result gives an empty list.
 */
package app.storage;

import app.model.ScenarioModel;
import com.brabelia.mobilesdk.database.externals.Scenario;
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;

import java.util.ArrayList;
import java.util.List;

public final class ScenarioListQuery extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	public final String programKey;

	@Override
	public Object invoke(Object o) {
		String programKey1 = programKey;
		RoomTriggerDatabase it = (RoomTriggerDatabase) o;

		List<ScenarioModel> all = it.getScenarioDao().getAll(programKey1);

		ArrayList all1 = new ArrayList();

		for (ScenarioModel element : all) {
			ScenarioModel it1 = element;
			// The output keeps the order of the DAO's list.
			Scenario add = new Scenario(it1.getScenarioId(), it1.getScript());
			all1.add(add);
		}

		return all1;
	}

	public ScenarioListQuery(String programKey) {
		super(1);
		this.programKey = programKey;
	}
}
