/*
 * Holds one URL read by Gson, which stays null when the key is absent.
 */
package survey.config;

import com.google.gson.annotations.SerializedName;

public final class RuntimeUrlConfig
{

    @SerializedName("dfRuntimeUrl")
    private String dfRuntimeUrl;

    public final String getDfRuntimeUrl()
    {
        return this.dfRuntimeUrl;
    }
}
