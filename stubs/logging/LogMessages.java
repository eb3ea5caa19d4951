// Stand-in for AltBeacon's logger message formatting (beacons are not rebuilt here).
package logging;

public class LogMessages {
    public String format(String message, Object[] args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
