// Stand-in for Play-services' common.api.Status (Play services are not on the class path): status code (o) and message (p).
package com.google.android.gms.common.api;

public final class Status {
    public final int o;
    public final String p;

    public Status(int statusCode, String statusMessage) {
        this.o = statusCode;
        this.p = statusMessage;
    }
}
