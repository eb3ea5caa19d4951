// Stand-in for a Play-services device-id option (not on the class path).
package deviceid;

public final class DeviceIdOption {
}
