package com.brabelia.mobilesdk.trigger;

import r7.j4_2;

/**
 * Identifies a program by server id and program key. Both fields are mutable, so a held instance
 * can change after it is passed on.
 */
public final class TriggerInfo {
    private String programKey;
    private String serverId;

    public TriggerInfo(String serverId, String programKey) {
        j4_2.f(serverId, "serverId");
        j4_2.f(programKey, "programKey");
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
        j4_2.f(str, "<set-?>");
        this.programKey = str;
    }

    public final void setServerId(String str) {
        j4_2.f(str, "<set-?>");
        this.serverId = str;
    }
}
