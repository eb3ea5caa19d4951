package app.animation.keyframe;

import animation.BaseKeyframeAnimation;
import animation.ColorKeyframeAnimation;
import model.ColorValue;
import value.Keyframe;

import java.util.List;

/**
 * Holds ColorValue keyframes. Type 0 makes toString and isStatic treat values as a List.
 */
public class ColorKeyframeList extends KeyframeList {
    public ColorKeyframeList(List<Keyframe<ColorValue>> list) {
        super(list, 0);
    }

    @Override
    public BaseKeyframeAnimation<ColorValue, ColorValue> createAnimation() {
        return new ColorKeyframeAnimation((List) this.values);
    }
}
