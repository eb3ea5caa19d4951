/*
 * Behaves the same as IntegerKeyframeList: it wraps Integer keyframes and builds a Lottie
 * IntegerKeyframeAnimation from them. AnimatableTransform uses this type for its opacity field.
 */
package app.animation.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class IntegerValueKeyframeList extends KeyframeList {
    public IntegerValueKeyframeList(List<Keyframe<Integer>> list) {
        super(list, 0);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation((List) this.values);
    }
}
