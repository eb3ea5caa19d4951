/*
 * Program address and version read by Gson; when a key is absent, the URL stays null and the
 * version stays 0.
 */
package survey.config;

import com.google.gson.annotations.SerializedName;

public final class ProgramInfo
{

    @SerializedName("programUrl")
    private String programUrl;

    @SerializedName("programVersion")
    private long programVersion;

    public final String getProgramUrl()
    {
        return this.programUrl;
    }

    public final long getProgramVersion()
    {
        return this.programVersion;
    }
}
