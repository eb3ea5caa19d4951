package com.fenlanor.platform.generated.core

/**
 * Kind of an event log entry; raw is the number stored with the entry and sent as its type.
 */
enum class EventLogType(val raw: Int) {
    INFO(0),
    ERROR(1);

    companion object {
        fun fromRaw(raw: Int): EventLogType? = values().firstOrNull { it.raw == raw }
    }
}
