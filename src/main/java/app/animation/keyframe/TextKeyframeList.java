package app.animation.keyframe;

import animation.TextKeyframeAnimation;
import model.ShapeData;
import value.Keyframe;

import java.util.List;

/**
 * Holds ShapeData keyframes. createAnimation returns the narrower TextKeyframeAnimation type.
 */
public class TextKeyframeList extends KeyframeList {
    public TextKeyframeList(List<Keyframe<ShapeData>> list) {
        super(list, 0);
    }

    @Override
    public TextKeyframeAnimation createAnimation() {
        return new TextKeyframeAnimation((List) this.values);
    }
}
