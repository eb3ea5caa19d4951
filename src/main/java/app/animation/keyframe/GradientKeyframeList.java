/*
 * Wraps a list of GradientColor keyframes and builds a Lottie GradientColorKeyframeAnimation from
 * the stored list; createAnimation returns the raw BaseKeyframeAnimation type, so callers get no
 * generic type checks.
 */
package app.animation.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class GradientKeyframeList extends KeyframeList {
    public GradientKeyframeList(List<Keyframe<GradientColor>> list) {
        super(list, 0);
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        return new GradientColorKeyframeAnimation((List) this.values);
    }
}
