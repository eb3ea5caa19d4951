// Stand-in for the beacon library's logger (beacons are not rebuilt here): n(message) gives the message to log.
package gd;

public final class a_2 {
    public String n(String message) {
        return message;
    }
}
