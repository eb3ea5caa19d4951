/*
 * Program key and scenario id serialized by Gson under capitalized keys; unlike the interview
 * maps, the key is not null-checked.
 */
package survey.config;

import com.google.gson.annotations.SerializedName;

public final class ProgramScenario
{

    @SerializedName("ProgramKey")
    private final String programKey;

    @SerializedName("ScenarioId")
    private final int scenarioId;

    public ProgramScenario(String programKey, int scenarioId)
    {
        super();
        this.programKey = programKey;
        this.scenarioId = scenarioId;
    }
}
