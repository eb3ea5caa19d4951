/*
 * Writes one ScenarioModel, built from the captured program key, scenario id and script, through
 * the scenario DAO's replace, and returns Unit. This is the only call that
 * ScenarioRepository.createOrUpdate makes on the trigger database.
 */
package app.storage;

import app.model.ScenarioModel;
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;

public final class ScenarioCreateOrUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	public final String programKey;
	public final long scenarioId;
	public final String script;

	@Override
	public Object invoke(Object o) {
		String programKey1 = programKey;
		long scenarioId1 = scenarioId;
		String script1 = script;
		RoomTriggerDatabase it = (RoomTriggerDatabase) o;

		it.getScenarioDao().replace(new ScenarioModel(programKey1, scenarioId1, script1));
		return kotlin.Unit.INSTANCE;
	}

	public ScenarioCreateOrUpdate(String programKey, long scenarioId, String script) {
		super(1);
		this.programKey = programKey;
		this.scenarioId = scenarioId;
		this.script = script;
	}
}
