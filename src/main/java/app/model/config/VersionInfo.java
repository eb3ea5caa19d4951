/*
 * Gson uses the no-argument constructor, so secondaryVersion is an empty string and year is 0 when
 * the JSON omits them.
 */
package app.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * information about application version.
 */
public final class VersionInfo {

    @SerializedName("secondaryVersion")
    private final String secondaryVersion;

    @SerializedName("year")
    private  long year;

    public VersionInfo() {
        secondaryVersion = "";
    }

    public final String getSecondaryVersion() {
        return secondaryVersion;
    }

    public final long getYear() {
        return year;
    }

}
