/*
 * Gson-mapped configuration reply: a published version number, the list of Scenario2 entries each
 * carrying an id and a script, a counters URL and a second URL. Getters hand back the parsed
 * values as they are, so the scenario list is null when the JSON omits it.
 */
package app.api.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ConfigResponse {

    // Version of the published config.
    @SerializedName("publishedVersion")
    private  long publishedVersion;

    // List of scenarios.
    @SerializedName("scenarios")
    private List<Scenario2> scenarios;

    // URL of the scenario counters.
    @SerializedName("countersUrl")
    private  String countersUrl;

    @SerializedName("cfrUrl")
    private  String cfrUrl;

    public final long getPublishedVersion() {
        return publishedVersion;
    }

    public final List<Scenario2> getScenarios() {
        return scenarios;
    }

    public final String getCountersUrl() {
        return countersUrl;
    }

    public final String getCfrUrl() {
        return cfrUrl;
    }
}
