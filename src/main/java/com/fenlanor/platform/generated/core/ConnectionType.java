package com.fenlanor.platform.generated.core;

/**
 * How the device is connected, as ConnectionInfo records it.
 */
public enum ConnectionType {
}
