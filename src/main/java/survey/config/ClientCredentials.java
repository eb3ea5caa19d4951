package survey.config;

import json.JsonField;
import kotlin.jvm.internal.Intrinsics;

public final class ClientCredentials
{

    @JsonField("clientId")
    private final String clientId;

    @JsonField("clientSecret")
    private final String clientSecret;

    /**
     * Both values are required; a null clientId or clientSecret fails here, before either field is
     * set.
     */
    public ClientCredentials(String clientId, String clientSecret)
    {
        super();
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
