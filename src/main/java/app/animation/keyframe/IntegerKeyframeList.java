/*
 * Wraps a list of Integer keyframes and builds a Lottie IntegerKeyframeAnimation from the stored
 * list, with value type 0 so toString prints the keyframes.
 */
package app.animation.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class IntegerKeyframeList extends KeyframeList {
    public IntegerKeyframeList(List<Keyframe<Integer>> list) {
        super(list, 0);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation((List) this.values);
    }
}
