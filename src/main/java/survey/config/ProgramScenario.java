package survey.config;

import json.JsonField;

public final class ProgramScenario
{

    @JsonField("ProgramKey")
    private final String programKey;

    @JsonField("ScenarioId")
    private final int scenarioId;

    /**
     * Neither argument is checked, so programKey may be null.
     */
    public ProgramScenario(String programKey, int scenarioId)
    {
        super();
        this.programKey = programKey;
        this.scenarioId = scenarioId;
    }
}
