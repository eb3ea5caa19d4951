// Stand-in for AltBeacon's LogManager logger holder (beacons are not rebuilt here): the shared logger instance.
package logging;

public final class LogMessageHolder {
    private LogMessageHolder() {}

    public static Object instance = new LogMessages();
}
