/*
 * Declares storage for ServerModel rows: insert, update, list all, find one by id, by name, or by
 * client id, secret and server URL together, and delete all.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import app.model.ServerModel;

import java.util.List;

public interface RoomServerDao {
    void insert(ServerModel model);

    void update(ServerModel model);

    List<ServerModel> get();

    ServerModel get(String serverId);

    ServerModel getBySecret(String clientId, String clientSecret, String serverUrl);

    ServerModel getByName(String serverName);

    void _deleteAll();
}
