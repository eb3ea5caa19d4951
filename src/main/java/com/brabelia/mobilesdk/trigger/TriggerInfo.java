/*
 * Mutable pair of server id and program key that identifies a trigger program. The constructor and
 * both setters reject null, and the fields are private and assigned nowhere else, so neither
 * getter returns null.
 */
package com.brabelia.mobilesdk.trigger;

import kotlin.jvm.internal.Intrinsics;

public final class TriggerInfo {
    private String programKey;
    private String serverId;

    public TriggerInfo(String serverId, String programKey) {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        this.serverId = serverId;
        this.programKey = programKey;
    }

    public final String getProgramKey() {
        return this.programKey;
    }

    public final String getServerId() {
        return this.serverId;
    }

    public final void setProgramKey(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.programKey = str;
    }

    public final void setServerId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.serverId = str;
    }
}
