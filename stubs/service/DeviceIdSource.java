// Stand-in for a Play-services service factory interface (not on the class path).
package service;

public interface DeviceIdSource {
    Object createService();
}
