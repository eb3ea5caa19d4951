package app.api.response;

import za.EnumValue;

/**
 * One scenario from the config: its id and its script text.
 */
public final class Scenario2 {

    // Scenario id.
    @EnumValue("id")
    private  long id;

    // Script of this scenario.
    @EnumValue("script")
    private  String script;

    public final long getId() {
        return id;
    }

    public final String getScript() {
        return script;
    }

}
