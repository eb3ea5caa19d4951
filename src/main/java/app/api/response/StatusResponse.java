/*
 * Gson-mapped reply carrying one status string, null when the JSON omits it.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse {

    // status provided by the response
    @SerializedName("status")
    private  String status;

    public final String getStatus() {
        return status;
    }

}
