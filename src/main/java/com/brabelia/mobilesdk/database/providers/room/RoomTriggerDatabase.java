/*
 * Declares the trigger database as a subclass of x. It exposes four abstract DAO getters, for
 * programs, scenarios, program preferences and scenario counters, which RoomTriggerDatabase_Impl
 * implements lazily.
 */
package com.brabelia.mobilesdk.database.providers.room;

import tasks.x;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramPrefDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioCounterDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioDao;

public abstract class RoomTriggerDatabase extends x {
    public abstract RoomProgramDao getProgramDao();
    public abstract RoomScenarioDao getScenarioDao();
    public abstract RoomProgramPrefDao getProgramPrefDao();
    public abstract RoomScenarioCounterDao getScenarioCounterDao();
}
