// Thin class under the obfuscated name ResponseDaoImpl uses: hands on to androidx.room.util.StringUtil.appendPlaceholders.
package d1;

import androidx.room.util.StringUtil;

public final class d_2 {
    private d_2() {
    }

    public static void f(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
