/*
 * Wraps a list of ShapeData keyframes and builds a Lottie ShapeKeyframeAnimation from the stored
 * list, using value type 0.
 */
package app.animation.keyframe;

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class TextKeyframeList extends KeyframeList {
    public TextKeyframeList(List<Keyframe<ShapeData>> list) {
        super(list, 0);
    }

    @Override
    public ShapeKeyframeAnimation createAnimation() {
        return new ShapeKeyframeAnimation((List) this.values);
    }
}
