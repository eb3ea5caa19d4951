package app.api.response;

import java.util.List;

import za.EnumValue;

/**
 * Published config: a version, the scenario scripts, and the counters and cfr URLs.
 */
public final class ConfigResponse {

    // Version of the published config.
    @EnumValue("publishedVersion")
    private  long publishedVersion;

    // List of scenarios.
    @EnumValue("scenarios")
    private List<Scenario2> scenarios;

    // URL of the scenario counters.
    @EnumValue("countersUrl")
    private  String countersUrl;

    @EnumValue("cfrUrl")
    private  String cfrUrl;

    public final long getPublishedVersion() {
        return publishedVersion;
    }

    /**
     * Returns the list held by this object, not a copy.
     */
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
