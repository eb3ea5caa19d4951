/*
 * Wraps a list of integer color keyframes and builds a Lottie ColorKeyframeAnimation from the
 * stored list, using the list-based value type 0 of the base class.
 */
package app.animation.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ColorKeyframeList extends KeyframeList {
    public ColorKeyframeList(List<Keyframe<Integer>> list) {
        super(list, 0);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new ColorKeyframeAnimation((List) this.values);
    }
}
