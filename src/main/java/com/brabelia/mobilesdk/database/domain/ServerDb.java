/*
 * Looks up Server records by id, or by host plus a key and value. createOrUpdate returns the
 * resulting Server, which is where a caller gets the serverId that the other stores take.
 */
package com.brabelia.mobilesdk.database.domain;

import com.brabelia.mobilesdk.database.externals.Server;

import java.util.List;

import app.error.SdkException;

public interface ServerDb {
    List<Server> getServerList() throws SdkException;
    Server getServer(String serverId) throws SdkException;
    Server getServer(String host, String key, String value) throws SdkException;
    Server createOrUpdate(String host, String name, String clientId, String clientSecret) throws SdkException;
}
