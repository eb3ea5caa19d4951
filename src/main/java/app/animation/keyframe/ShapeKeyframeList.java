package app.animation.keyframe;

import animation.BaseKeyframeAnimation;
import animation.ShapeKeyframeAnimation;
import value.Keyframe;
import value.ShapePath;

import java.util.List;

/**
 * Holds ShapePath keyframes. Type 0 means values is read as a keyframe List.
 */
public class ShapeKeyframeList extends KeyframeList {
    public ShapeKeyframeList(List<Keyframe<ShapePath>> list) {
        super(list, 0);
    }

    @Override
    public BaseKeyframeAnimation<ShapePath, ShapePath> createAnimation() {
        return new ShapeKeyframeAnimation((List) this.values);
    }
}
