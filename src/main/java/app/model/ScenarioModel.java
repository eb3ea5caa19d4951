/*
 * Links a scenario id and its script text to a program key, all fixed at construction, with value
 * equality over the three fields; both strings are checked non-null up front.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ScenarioModel {

    private String programKey;

    private long scenarioId;

    private String script;

    public ScenarioModel(String programKey, long scenarioId, String script) {
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        Intrinsics.checkNotNullParameter(script, "script");

        this.programKey = programKey;
        this.scenarioId = scenarioId;
        this.script = script;
    }

    public final String getProgramKey() {
        return programKey;
    }

    public final long getScenarioId() {
        return scenarioId;
    }

    public final String getScript() {
        return script;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScenarioModel)) return false;

        ScenarioModel otherScenarioModel = (ScenarioModel) o;
        if (!Intrinsics.areEqual(programKey, otherScenarioModel.programKey)) return false;
        if (scenarioId != otherScenarioModel.scenarioId) return false;
        if (!Intrinsics.areEqual(script, otherScenarioModel.script)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Both strings are non-null by construction, so their hashes are taken directly. The id is
        // folded from 64 to 32 bits by XOR of its halves, e.g. id 7 contributes 7. The three parts
        // are then chained with 31 in field order.
        int result = programKey.hashCode();
        result = 31 * result + (int) (scenarioId ^ (scenarioId >>> 32));
        result = 31 * result + script.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "RoomScenarioModel(programKey=" + programKey + ", scenarioId=" + scenarioId + ", script=" + script + ")";
    }
}
