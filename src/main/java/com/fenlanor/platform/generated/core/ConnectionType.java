package com.fenlanor.platform.generated.core;

/**
 * The kind of network the device is on.
 */
public enum ConnectionType {
    NONE,
    WIFI,
    CELLULAR,
    OTHER
}
