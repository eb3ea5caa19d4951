package math;

import kotlin.math.MathKt;

/**
 * R8 outline of linear interpolation, e.g. lerp(10, 0, 0.5f, 0) gives 5, and Kotlin's roundToInt.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static float lerp(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }

    public static int roundToInt(double value) {
        return MathKt.roundToInt(value);
    }
}
