/*
 * Tracks the upload state of one item: its guid and sid, a status text, a numeric upload status,
 * the last and next upload times, a retry count and a deleted flag. The identifiers are fixed once
 * built, while the scheduling fields change through setters. With no equals or hashCode override,
 * two records compare by identity.
 */
package app.model;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class UploadRecord {

    private String guid;

    private String sid;

    private String status;

    private int uploadStatus;

    private Date lastUploadTime;

    private Date nextUploadTime;

    private int uploadRetry;

    private boolean deleted;

    public UploadRecord(String guid, String sid, String status, int uploadStatus, Date lastUploadTime, Date nextUploadTime, int uploadRetry, boolean deleted) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        Intrinsics.checkNotNullParameter(sid, "sid");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(lastUploadTime, "lastUploadTime");
        Intrinsics.checkNotNullParameter(nextUploadTime, "nextUploadTime");

        this.guid = guid;
        this.sid = sid;
        this.status = status;
        this.uploadStatus = uploadStatus;
        // The Date objects are stored by reference, and the getters return those same objects, so
        // changing a returned Date also changes this record's schedule.
        this.lastUploadTime = lastUploadTime;
        this.nextUploadTime = nextUploadTime;
        this.uploadRetry = uploadRetry;
        this.deleted = deleted;
    }

    public final boolean isDeleted() {
        return deleted;
    }

    public final String getGuid() {
        return guid;
    }

    public final Date getLastUploadTime() {
        return lastUploadTime;
    }

    public final Date getNextUploadTime() {
        return nextUploadTime;
    }

    public final String getSid() {
        return sid;
    }

    public final String getStatus() {
        return status;
    }

    public final int getUploadRetry() {
        return uploadRetry;
    }

    public final int getUploadStatus() {
        return uploadStatus;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final void setLastUploadTime(Date lastUploadTime) {

        this.lastUploadTime = lastUploadTime;
    }

    public final void setNextUploadTime(Date nextUploadTime) {

        this.nextUploadTime = nextUploadTime;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    /**
     * The retry count is stored as given, with no bound or sign check here.
     */
    public final void setUploadRetry(int uploadRetry) {
        this.uploadRetry = uploadRetry;
    }

    public final void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
