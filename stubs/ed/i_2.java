// Stand-in for the beacon library's Identifier (beacons are not rebuilt here): f parses a UUID or a 0-65535
// number, e makes one from an int, i gives the int back.
package ed;

import java.util.Locale;
import java.util.UUID;

public final class i_2 {
    private final String value;

    private i_2(String value) {
        this.value = value;
    }

    public static i_2 f(String text) {
        if (text.matches("\\d+")) {
            return e(Integer.parseInt(text));
        }
        return new i_2(UUID.fromString(text).toString().toLowerCase(Locale.ROOT));
    }

    public static i_2 e(int number) {
        if (number < 0 || number > 65535) {
            throw new IllegalArgumentException("Identifier must be between 0 and 65535: " + number);
        }
        return new i_2(Integer.toString(number));
    }

    public int i() {
        return Integer.parseInt(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof i_2 && ((i_2) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
