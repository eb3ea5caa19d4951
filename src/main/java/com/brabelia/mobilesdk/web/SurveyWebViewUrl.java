/*
 * Immutable pair of a survey URL and a token, both set once in the constructor and read through
 * getters.
 */
package com.brabelia.mobilesdk.web;

public final class SurveyWebViewUrl {
    private final String url;
    private final String token;

    public SurveyWebViewUrl(String url, String token) {
        this.url = url;
        this.token = token;
    }

    public final String getUrl() {
        return url;
    }

    public final String getToken() {
        return token;
    }
}
