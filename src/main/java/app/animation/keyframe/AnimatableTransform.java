/*
 * Holds the animatable properties of a transform as public final fields that the constructor sets
 * once and that never change afterwards. Apart from the anchor point, each property is a keyframe
 * list from this package or another animatable value.
 */
package app.animation.keyframe;

import android.graphics.PointF;

import layer.BaseLayer;
import app.shape.Content;
import lottie.LottieDrawable;
import model.ContentModel;
import module.BaseModule;

public class AnimatableTransform implements ContentModel {
    public final BaseModule anchorPoint;
    public final IntegerValueKeyframeList opacity;
    public final FloatKeyframeList rotation;
    public final AnimatableValue<PointF, PointF> position;
    public final FloatKeyframeList skew;
    public final FloatKeyframeList skewAngle;
    public final ShapeKeyframeList scale;
    public final FloatKeyframeList startOpacity;
    public final FloatKeyframeList endOpacity;

    /**
     * Leaves every property null, so code that reads any field of this instance must handle null.
     */
    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * The parameter order differs from the field order: position comes second, and skew and skew
     * angle come last, so callers must follow this signature.
     */
    public AnimatableTransform(BaseModule anchorPoint, AnimatableValue<PointF, PointF> position,
            ShapeKeyframeList scale, FloatKeyframeList rotation,
            IntegerValueKeyframeList opacity, FloatKeyframeList startOpacity,
            FloatKeyframeList endOpacity, FloatKeyframeList skew,
            FloatKeyframeList skewAngle) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return null;
    }
}
