/*
 * One scenario as listed by ScenarioDb.getScenarios: its numeric id and its script text, both
 * final and set in the constructor.
 */
package com.brabelia.mobilesdk.database.externals;

public final class Scenario {

    private final long scenarioId;
    private final String script;

    public Scenario(long scenarioId, String script) {
        this.scenarioId = scenarioId;
        this.script = script;
    }

    public  long getScenarioId() {
        return this.scenarioId;
    }

    public  String getScript() {
        return this.script;
    }
}
