package app.animation.keyframe;

import animation.BaseKeyframeAnimation;
import animation.IntegerValueKeyframeAnimation;
import value.Keyframe;

import java.util.List;

/**
 * Integer keyframes for IntegerValueKeyframeAnimation. Type 0 marks values as a keyframe List.
 */
public class IntegerValueKeyframeList extends KeyframeList {
    public IntegerValueKeyframeList(List<Keyframe<Integer>> list) {
        super(list, 0);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerValueKeyframeAnimation((List) this.values);
    }
}
