/*
 * Wraps a list of PointF keyframes and builds a Lottie PointKeyframeAnimation from the stored
 * list; the animation's value and keyframe types are both PointF.
 */
package app.animation.keyframe;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class PointFKeyframeList extends KeyframeList {
    public PointFKeyframeList(List<Keyframe<PointF>> list) {
        super(list, 0);
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation((List) this.values);
    }
}
