/*
 * Blends two packed ARGB Integer colours for animators. Each colour channel is raised to the power
 * 2.2, blended through MathHelper.interpolate, and raised to 1/2.2 (0.4545...) to bring it back to
 * 0 to 255. Alpha is blended without any power. Both values must be Integer, or the casts fail.
 */
package ui.animation;

import android.animation.TypeEvaluator;

import math.MathHelper;

public class ArgbEvaluator2 implements TypeEvaluator {
    public static final ArgbEvaluator2 INSTANCE = new ArgbEvaluator2();

    @Override
    public Object evaluate(float f, Object obj, Object obj2) {
        Integer num = (Integer) obj;
        Integer num2 = (Integer) obj2;
        float startAlpha = ((float) ((num.intValue() >> 24) & 255)) / 255.0f;
        // Each channel is masked to 0 to 255 and scaled to 0 to 1 before the power: 0x80 gives
        // 128/255 ≈ 0.502, which becomes ≈ 0.22.
        float pow = (float) Math.pow(((float) ((num.intValue() >> 16) & 255)) / 255.0f, 2.2d);
        float pow2 = (float) Math.pow(((float) ((num.intValue() >> 8) & 255)) / 255.0f, 2.2d);
        float pow3 = (float) Math.pow(((float) (num.intValue() & 255)) / 255.0f, 2.2d);
        float pow4 = (float) Math.pow(((float) ((num2.intValue() >> 16) & 255)) / 255.0f, 2.2d);
        float pow5 = (float) Math.pow(((float) ((num2.intValue() >> 8) & 255)) / 255.0f, 2.2d);
        float pow6 = (float) Math.pow(((float) (num2.intValue() & 255)) / 255.0f, 2.2d);
        float alpha = MathHelper.interpolate(((float) ((num2.intValue() >> 24) & 255)) / 255.0f, startAlpha, f, startAlpha);
        float e = MathHelper.interpolate(pow4, pow, f, pow);
        float e2 = MathHelper.interpolate(pow5, pow2, f, pow2);
        float e3 = MathHelper.interpolate(pow6, pow3, f, pow3);
        float pow7 = ((float) Math.pow(e, 0.45454545454545453d)) * 255.0f;
        float pow8 = ((float) Math.pow(e2, 0.45454545454545453d)) * 255.0f;
        float pow9 = ((float) Math.pow(e3, 0.45454545454545453d)) * 255.0f;
        // Each component is rounded and shifted back into its byte: alpha at 24, red at 16, green
        // at 8 and blue at 0.
        return Math.round(pow9) | (Math.round(alpha * 255.0f) << 24) | (Math.round(pow7) << 16) | (Math.round(pow8) << 8);
    }
}
