/*
 * Immutable record of one program as ProgramDb returns it: its serverId and programKey, whether it
 * is started, its publishedVersion, and the ProgramUrl holding its counter and cfr URLs. Every
 * field is final and is set only in the constructor.
 */
package com.brabelia.mobilesdk.database.externals;

public final class Program {
    private final String serverId;
    private final String programKey;
    private final boolean started;
    private final long publishedVersion;
    private final ProgramUrl programUrl;

    /**
     * serverId and programKey are both Strings, so swapped arguments compile without error.
     */
    public Program(String serverId, String programKey, boolean started, long publishedVersion, ProgramUrl programUrl) {
        this.serverId = serverId;
        this.programKey = programKey;
        this.started = started;
        this.publishedVersion = publishedVersion;
        this.programUrl = programUrl;
    }

    public  String getProgramKey() {
        return this.programKey;
    }

    public  ProgramUrl getProgramUrl$mobilesdk_release() {
        return this.programUrl;
    }

    public  long getPublishedVersion() {
        return this.publishedVersion;
    }

    public String getServerId() {
        return this.serverId;
    }

    public boolean getStarted() {
        return this.started;
    }
}
