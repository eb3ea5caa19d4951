// Stand-in for the Play-services device-id options (not on the class path): the default one.
package deviceid;

public final class DeviceIdIdOptions {
    private DeviceIdIdOptions() {}

    public static final DeviceIdOption DEFAULT = new DeviceIdOption();
}
