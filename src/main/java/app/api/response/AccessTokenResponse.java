package app.api.response;

import za.EnumValue;

/**
 * Holds an access token. Each field is bound to the key named in its annotation, not to the Java
 * field name.
 */
public final class AccessTokenResponse {
    @EnumValue("tokenType")
    private  String tokenType;
    @EnumValue("accessToken")
    private  String accessToken;
    @EnumValue("expiresIn")
    private   int expiresIn;

    public final String getTokenType() {
        return tokenType;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final int getExpiresIn() {
        return expiresIn;
    }

}
