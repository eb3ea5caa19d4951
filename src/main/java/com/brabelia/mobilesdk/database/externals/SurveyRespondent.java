/*
 * Immutable snapshot of one respondent as RespondentDb returns it: its guid and sid, the
 * RespondentStatus, a separate SyncStatus for uploads, the last and next upload times, the retry
 * count and a deleted flag. All fields are final and are set only through the constructor.
 */
package com.brabelia.mobilesdk.database.externals;

import app.ops.RespondentStatus;
import app.ops.SyncStatus;

import java.util.Date;

public final class SurveyRespondent {
    private final String guid;
    private final String sid;
    private final RespondentStatus status;
    private final SyncStatus uploadStatus;
    private final Date lastUploadTime;
    private final Date nextUploadTime;
    private final int uploadRetry;
    private final boolean deleted;

    /**
     * Takes two Strings first and two Dates later, so swapping guid with sid, or the last upload
     * time with the next, compiles silently.
     */
    public SurveyRespondent(String guid, String sid, RespondentStatus status, SyncStatus uploadStatus, Date lastUploadTime, Date nextUploadTime, int uploadRetry, boolean deleted) {
        this.guid = guid;
        this.sid = sid;
        this.status = status;
        this.uploadStatus = uploadStatus;
        this.lastUploadTime = lastUploadTime;
        this.nextUploadTime = nextUploadTime;
        this.uploadRetry = uploadRetry;
        this.deleted = deleted;
    }

    public boolean getDeleted() {
        return this.deleted;
    }

    public String getGuid() {
        return this.guid;
    }

    public Date getLastUploadTime() {
        return this.lastUploadTime;
    }

    public Date getNextUploadTime() {
        return this.nextUploadTime;
    }

    public String getSid() {
        return this.sid;
    }

    public RespondentStatus getStatus() {
        return this.status;
    }

    public int getUploadRetry() {
        return this.uploadRetry;
    }

    public SyncStatus getUploadStatus() {
        return this.uploadStatus;
    }
}
