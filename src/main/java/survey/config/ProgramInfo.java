package survey.config;

import json.JsonField;

public final class ProgramInfo
{

    @JsonField("programUrl")
    private String programUrl;

    @JsonField("programVersion")
    private long programVersion;

    /**
     * Both values are read-only and are filled only from their JSON fields.
     */
    public final String getProgramUrl()
    {
        return this.programUrl;
    }

    public final long getProgramVersion()
    {
        return this.programVersion;
    }
}
