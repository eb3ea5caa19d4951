package math;

/**
 * The same interpolation outline under the name the Material animation copies call it by.
 */
public final class MathHelper {
    private MathHelper() {
    }

    public static float interpolate(float end, float start, float fraction, float offset) {
        return MathUtils.lerp(end, start, fraction, offset);
    }
}
