/*
 * Holds a program's counterUrl and cfrUrl, set once in the constructor; both are Strings, so
 * swapped arguments compile silently.
 */
package com.brabelia.mobilesdk.database.externals;

public final class ProgramUrl {
    private final String counterUrl;
    private final String cfrUrl;

    public ProgramUrl(String counterUrl, String cfrUrl) {
        this.counterUrl = counterUrl;
        this.cfrUrl = cfrUrl;
    }

    public  String getCfrUrl() {
        return this.cfrUrl;
    }

    public  String getCounterUrl() {
        return this.counterUrl;
    }
}
