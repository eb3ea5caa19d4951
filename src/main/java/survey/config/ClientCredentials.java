/*
 * Pair of a client id and a secret, serialized with Gson under keys that match the field names;
 * the constructor rejects null for either value.
 */
package survey.config;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ClientCredentials
{

    @SerializedName("clientId")
    private final String clientId;

    @SerializedName("clientSecret")
    private final String clientSecret;

    public ClientCredentials(String clientId, String clientSecret)
    {
        super();
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
