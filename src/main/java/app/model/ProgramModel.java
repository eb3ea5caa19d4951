/*
 * Describes a program by its key, a started flag, a published version number and a string of URLs,
 * with value equality over all four fields. The key is fixed once built, while the flag, version
 * and URLs have setters. Those fields feed equals and hashCode, so changing them on an instance
 * held in a hash-based set or map leaves it filed under its old hash.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramModel {

    private String programKey;

    private boolean started;

    private long publishedVersion;

    private String programUrls;

    public ProgramModel(String programKey, boolean started, long publishedVersion, String programUrls) {
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        Intrinsics.checkNotNullParameter(programUrls, "programUrls");

        this.programKey = programKey;
        this.started = started;
        this.publishedVersion = publishedVersion;
        this.programUrls = programUrls;
    }

    public final String getProgramKey() {
        return programKey;
    }

    public final String getProgramUrls() {
        return programUrls;
    }

    public final long getPublishedVersion() {
        return publishedVersion;
    }

    public final boolean isStarted() {
        return started;
    }

    public final void setProgramUrls(String programUrls) {
        this.programUrls = programUrls;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProgramModel)) return false;

        ProgramModel otherProgramModel = (ProgramModel) o;
        if (!Intrinsics.areEqual(programKey, otherProgramModel.programKey)) return false;
        if (started != otherProgramModel.started) return false;
        if (publishedVersion != otherProgramModel.publishedVersion) return false;
        if (!Intrinsics.areEqual(programUrls, otherProgramModel.programUrls)) return false;

        return true;
    }

    public final void setPublishedVersion(long publishedVersion) {
        this.publishedVersion = publishedVersion;
    }

    public final void setStarted(boolean started) {
        this.started = started;
    }

    @Override
    public int hashCode() {
        int keyHash = programKey.hashCode();
        int withStarted = ((keyHash * 31) + (started ? 1 : 0)) * 31;
        long version = publishedVersion;
        int urlsHash = programUrls.hashCode();
        // Folds the long version into an int by XOR of its high and low halves, e.g. 4294967297
        // (high half 1, low half 1) gives 0, then chains fields as ((key*31 + started)*31 +
        // version)*31 + urls; with key hash 2, started true, version 5 and urls hash 7 the result
        // is 60705.
        return ((withStarted + ((int) (version ^ (version >>> 32)))) * 31) + urlsHash;
    }

    @Override
    public String toString() {
        return "RoomProgramModel(programKey=" + programKey + ", started=" + started + ", publishedVersion=" + publishedVersion + ", programUrls=" + programUrls + ")";
    }
}
