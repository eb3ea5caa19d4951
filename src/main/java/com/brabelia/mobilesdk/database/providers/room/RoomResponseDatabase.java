/*
 * Declares the database type exposing the response and custom-data DAOs; RoomResponseDatabase_Impl
 * implements both accessors, building each DAO lazily.
 */
package com.brabelia.mobilesdk.database.providers.room;

import tasks.x;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomCustomDataDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomResponseDao;

public abstract class RoomResponseDatabase extends x {
    public abstract RoomResponseDao responseDao();
    public abstract RoomCustomDataDao customDataDao();
}
