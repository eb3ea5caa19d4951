/*
 * Gson-mapped holder for an access token, its expiry as text and its token type, offering the
 * expiry as a UTC Date and a ready Authorization header value. The no-argument constructor yields
 * an empty token and type with an expiry string computed from the current date through
 * CommonUtils.
 */
package auth;

import app.util.CommonUtils;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class AccessToken {

    @SerializedName("accessToken")
    private final String accessToken;

    @SerializedName("expireAtString")
    private final String expireAtString;

    @SerializedName("tokenType")
    private final String tokenType;

    public AccessToken(String accessToken, String expireAtString, String tokenType) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(expireAtString, "expireAtString");
        Intrinsics.checkNotNullParameter(tokenType, "tokenType");
        this.accessToken = accessToken;
        this.expireAtString = expireAtString;
        this.tokenType = tokenType;
    }

    public AccessToken() {
        this("", CommonUtils.wrapDate(CommonUtils.wrapDate(new Date()).getDateTenYearsAgo()).formatUtcTimestamp(), "");
    }

    public final Date parseExpireAt() throws ParseException {
        String expireAtString = this.expireAtString;
        Intrinsics.checkNotNullParameter(expireAtString, "<this>");
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        // The pattern has minute precision and a literal Z, so text carrying seconds or a numeric
        // offset makes parse throw ParseException.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.ENGLISH);
        format.setTimeZone(timeZone);
        return format.parse(expireAtString);
    }

    public final String getAuthorizationHeader() {
        // For example type Bearer and token abc give Bearer abc; the default token gives a single
        // space.
        return tokenType + " " + accessToken;
    }

    public final String getAccessToken() {
        return accessToken;
    }
}
