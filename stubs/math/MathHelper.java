// Stand-in name: the R8 outline of a linear interpolation, (end - start) * fraction + start.
package math;

public final class MathHelper {
    private MathHelper() {}

    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
