/*
 * Gson-mapped scenario entry from the configuration reply, pairing a numeric id with its script
 * text, read only through getters.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

public final class Scenario2 {

    // Scenario id.
    @SerializedName("id")
    private  long id;

    // Script of this scenario.
    @SerializedName("script")
    private  String script;

    public final long getId() {
        return id;
    }

    public final String getScript() {
        return script;
    }

}
