// Stand-in name: R8 outlines of math helpers (linear interpolation; kotlin.math roundToInt).
package math;

public final class MathUtils {
    private MathUtils() {}

    public static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    public static int roundToInt(double value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
