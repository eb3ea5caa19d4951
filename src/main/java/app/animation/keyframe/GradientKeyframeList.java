package app.animation.keyframe;

import animation.BaseKeyframeAnimation;
import animation.GradientKeyframeAnimation;
import curve.GradientColor;
import value.Keyframe;

import java.util.List;

/**
 * Holds GradientColor keyframes. createAnimation returns a raw BaseKeyframeAnimation with no type
 * arguments.
 */
public class GradientKeyframeList extends KeyframeList {
    public GradientKeyframeList(List<Keyframe<GradientColor>> list) {
        super(list, 0);
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        return new GradientKeyframeAnimation((List) this.values);
    }
}
