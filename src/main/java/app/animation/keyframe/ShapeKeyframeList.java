package app.animation.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

import java.util.List;

/**
 * Wraps a list of ScaleXY keyframes and builds a Lottie ScaleKeyframeAnimation from the stored
 * list; AnimatableTransform keeps this type in its scale field.
 */
public class ShapeKeyframeList extends KeyframeList {
    public ShapeKeyframeList(List<Keyframe<ScaleXY>> list) {
        super(list, 0);
    }

    @Override
    public BaseKeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
        return new ScaleKeyframeAnimation((List) this.values);
    }
}
