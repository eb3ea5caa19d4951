/*
 * Declares the database type, built on x, that exposes DAOs for prefs, servers and surveys;
 * RoomCoreDatabase_Impl implements all three accessors.
 */
package com.brabelia.mobilesdk.database.providers.room;

import tasks.x;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomPrefDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomServerDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomSurveyDao;

public abstract class RoomCoreDatabase extends x {
    public abstract RoomPrefDao prefDao();
    public abstract RoomServerDao serverDao();
    public abstract RoomSurveyDao surveyDao();
}
