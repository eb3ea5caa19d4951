/*
 * Declares a database type on x with a single accessor for the respondent DAO.
 */
package com.brabelia.mobilesdk.database.providers.room;

import tasks.x;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

public abstract class RoomSurveyDatabase extends x {
    public abstract RoomRespondentDao respondentDao();
}
