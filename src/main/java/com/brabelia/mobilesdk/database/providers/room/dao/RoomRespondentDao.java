/*
 * Declares storage for UploadRecord rows, mostly filtered by a deleted flag or a guid, plus
 * insert, update and delete.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import app.model.UploadRecord;

import java.util.Date;
import java.util.List;

public interface RoomRespondentDao {
    void insert(UploadRecord record);

    void update(UploadRecord record);

    List<UploadRecord> getAll(boolean isDeleted);

    /**
     * Picks records by deleted flag, upload status, retry count and next upload time, returning at
     * most limit rows.
     */
    List<UploadRecord> getPending(boolean isDeleted, int uploadStatus, int uploadRetry, int limit, Date nextUploadTime);

    UploadRecord get(String guid, boolean isDeleted);

    UploadRecord get(String guid);

    List<UploadRecord> getResetInProgressEligible(int uploadStatus, Date lastUploadTime);

    void delete(UploadRecord record);
}
