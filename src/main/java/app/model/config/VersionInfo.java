package app.model.config;

import za.EnumValue;

/**
 * information about application version.
 */
public final class VersionInfo {

    @EnumValue("secondaryVersion")
    private final String secondaryVersion;

    @EnumValue("year")
    private  long year;

    /**
     * secondaryVersion starts empty and year stays 0 unless it is set.
     */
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
