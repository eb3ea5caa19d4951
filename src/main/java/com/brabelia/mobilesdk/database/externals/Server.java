/*
 * Immutable server record: its serverId, display name and host, and the client id and client
 * secret pair, all set once in the constructor.
 */
package com.brabelia.mobilesdk.database.externals;

public final class Server {
    private final String serverId;
    private final String name;
    private final String host;
    private final String clientId;
    private final String clientSecret;

    /**
     * The parameter order puts name before host, the reverse of ServerDb.createOrUpdate. All five
     * parameters are Strings, so a swap compiles silently.
     */
    public Server(String serverId, String name, String host, String clientId, String clientSecret) {
        this.serverId = serverId;
        this.name = name;
        this.host = host;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public  String getClientId$mobilesdk_release() {
        return this.clientId;
    }

    public  String getClientSecret$mobilesdk_release() {
        return this.clientSecret;
    }

    public  String getHost() {
        return this.host;
    }

    public  String getName() {
        return this.name;
    }

    public  String getServerId() {
        return this.serverId;
    }
}
