// Stand-in for a Play-services device-id provider interface (not on the class path).
package deviceid;

public interface DeviceIdSource {
    Object getDeviceId();
}
