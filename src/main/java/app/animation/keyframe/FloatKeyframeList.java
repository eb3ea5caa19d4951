/*
 * Wraps a list of Float keyframes and builds a Lottie FloatKeyframeAnimation from the stored list;
 * the raw List cast only adapts the Object-typed field.
 */
package app.animation.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class FloatKeyframeList extends KeyframeList {
    public FloatKeyframeList(List<Keyframe<Float>> list) {
        super(list, 0);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation((List) this.values);
    }
}
