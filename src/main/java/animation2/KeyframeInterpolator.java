/*
 * Maps an animation fraction onto evenly spaced keyframe values by picking the segment that holds
 * the input and interpolating within it.
 */
package animation2;

import math.MathUtils;

import android.view.animation.Interpolator;

public abstract class KeyframeInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public KeyframeInterpolator(float[] values) {
        this.values = values;
        step = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }

        if (input <= 0.0f) {
            return 0.0f;
        }

        // With five values step is 0.25; input 0.6 gives position 2, quantized 0.5, diff 0.1 and a
        // local fraction of 0.4.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float diff = input - quantized;
        return MathUtils.lerp(values[position + 1], values[position], diff / step, values[position]);
    }
}
