/*
 * Gson-mapped token reply holding the token type, the access token and its expiry count; fields
 * have no setters and stay null or 0 when the JSON omits them.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

public final class AccessTokenResponse {
    @SerializedName("tokenType")
    private  String tokenType;
    @SerializedName("accessToken")
    private  String accessToken;
    @SerializedName("expiresIn")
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
