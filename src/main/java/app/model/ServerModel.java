/*
 * Holds the connection settings for one server: an id, a display name, a host, a client id and a
 * client secret, all non-null. The id is fixed, while each of the other four fields has a setter
 * that repeats the constructor's null check, so the non-null rule holds for the life of the
 * instance. Equality and hashing cover all five fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ServerModel {

    private String serverId;

    private String name;

    private String host;

    private String clientId;

    private String clientSecret;

    public ServerModel(String serverId, String name, String host, String clientId, String clientSecret) {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");

        this.serverId = serverId;
        this.name = name;
        this.host = host;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public final String getClientId() {
        return clientId;
    }

    public final String getClientSecret() {
        return clientSecret;
    }

    public final String getHost() {
        return host;
    }

    public final String getName() {
        return name;
    }

    public final String getServerId() {
        return serverId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServerModel)) return false;

        ServerModel otherServerModel = (ServerModel) o;
        if (!Intrinsics.areEqual(serverId, otherServerModel.serverId)) return false;
        if (!Intrinsics.areEqual(name, otherServerModel.name)) return false;
        if (!Intrinsics.areEqual(host, otherServerModel.host)) return false;
        if (!Intrinsics.areEqual(clientId, otherServerModel.clientId)) return false;
        if (!Intrinsics.areEqual(clientSecret, otherServerModel.clientSecret)) return false;

        return true;
    }

    public final void setClientId(String clientId) {
        // Each setter rejects null before assigning, which is what lets hashCode call hashCode on
        // every field without a null guard.
        Intrinsics.checkNotNullParameter(clientId, "<set-?>");
        this.clientId = clientId;
    }

    public final void setClientSecret(String clientSecret) {
        Intrinsics.checkNotNullParameter(clientSecret, "<set-?>");
        this.clientSecret = clientSecret;
    }

    public final void setHost(String host) {
        Intrinsics.checkNotNullParameter(host, "<set-?>");
        this.host = host;
    }

    @Override
    public int hashCode() {
        // Every field takes part, so calling any setter changes the hash. An instance stored as a
        // HashMap key or as a HashSet member must be removed before it is changed and re-added
        // afterwards.
        int result = serverId.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + host.hashCode();
        result = 31 * result + clientId.hashCode();
        result = 31 * result + clientSecret.hashCode();
        return result;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints every field in full, including the client id and client secret, so the resulting
        // string carries those values exactly as stored.
        return "RoomServerModel(serverId=" + serverId + ", name=" + name + ", host=" + host + ", clientId=" + clientId + ", clientSecret=" + clientSecret + ")";
    }
}
