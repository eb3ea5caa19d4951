/*
 * Holds shared interpolator instances and small helpers that map a fraction onto a value range.
 */
package ui.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.FastOutLinearInCurve;
import interpolator.FastOutSlowInCurve;
import interpolator.LinearOutSlowInCurve;

import math.MathHelper;

public class AnimationUtils {
    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TimeInterpolator FAST_OUT_SLOW_IN = new FastOutSlowInCurve();
    public static final TimeInterpolator LINEAR_OUT_SLOW_IN = new LinearOutSlowInCurve();
    public static final TimeInterpolator FAST_OUT_LINEAR_IN = new FastOutLinearInCurve();
    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    public static float lerp(float f, float f2, float f3) {
        // Calls MathHelper.interpolate with the arguments ordered end, start, fraction, start.
        return MathHelper.interpolate(f2, f, f3, f);
    }

    public static float lerpClamped(float f, float f2, float f2start, float f2end, float fValue) {
        // Outside [f2start, f2end] this returns the nearer endpoint value. Inside, fValue is
        // rescaled to a fraction: a range of 100 to 200 with fValue 150 gives lerp(f, f2, 0.5).
        return fValue < f2start ? f : fValue > f2end ? f2 : lerp(f, f2, (fValue - f2start) / (f2end - f2start));
    }

    public static int lerpInt(int i, int i2, float f3) {
        // The fraction is not clamped: 10 to 20 at 0.25 gives round(2.5) + 10 = 13, and at 1.5
        // gives 25.
        return Math.round(f3 * (i2 - i)) + i;
    }
}
