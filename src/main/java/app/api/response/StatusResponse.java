package app.api.response;

import za.EnumValue;

/**
 * Only the annotation name has to match the response key.
 */
public final class StatusResponse {

    // status provided by the response
    @EnumValue("status")
    private  String status;

    public final String getStatus() {
        return status;
    }

}
