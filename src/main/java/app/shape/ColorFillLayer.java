/*
 * Draws a stroke whose color comes from an animated color value, passing the cap, join, miter
 * limit, opacity, width and dash settings of the stroke data to the base drawing layer. The
 * constructor registers the color animation with the owning layer and listens to it. draw sets the
 * paint's color, and an optional color filter, from the current animation state before the base
 * class draws. Value callbacks can override the color or install, replace or clear a color filter
 * animation.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import animation.BaseKeyframeAnimation;
import animation.CallbackAnimation;
import animation.ColorKeyframeAnimation;
import animation.FragCompanyBinding;
import common.Helpers;
import layer.BaseLayer;
import lottie.LottieDrawable;
import lottie.PropertyKeys;
import model.StrokeData;
import model.StrokeStyles;

public class ColorFillLayer extends BaseDrawingLayer {
    public final BaseLayer layerManager;

    public final String name;
    public final boolean hidden;
    public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilter;

    public ColorFillLayer(LottieDrawable drawable, BaseLayer layer, StrokeData solidColor) {
        super(
                drawable,
                layer,
                StrokeStyles.toPaintCap(solidColor.capType),
                Helpers.toPaintJoin(solidColor.joinType),
                solidColor.miterLimit,
                solidColor.opacity,
                solidColor.width,
                solidColor.dashPattern,
                solidColor.dashOffset);
        // Kept so that a later color filter animation can be added to, and removed from, this same
        // layer's animation list.
        layerManager = layer;
        name = solidColor.name;
        hidden = solidColor.hidden;

        colorAnimation = solidColor.color.createAnimation();
        colorAnimation.listeners.add(this);
        layer.addAnimation(colorAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke returns before touching the paint or drawing anything.
        if (hidden) {
            return;
        }

        // The cast relies on the animation built from the color data being a
        // ColorKeyframeAnimation; the color is read from the current keyframe at the interpolated
        // progress.
        paint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue(
                colorAnimation.getCurrentKeyframe(), colorAnimation.getInterpolatedProgress()));

        // The paint's filter is only set while a color filter callback is installed.
        if (colorFilter != null) {
            paint.setColorFilter(colorFilter.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public <T> void addValueCallback(T property, FragCompanyBinding callback) {
        super.addValueCallback(property, callback);
        if (property == PropertyKeys.COLOR) {
            colorAnimation.setValueCallback(callback);
        } else if (property == PropertyKeys.COLOR_FILTER) {
            // The previous filter animation is removed from the layer first, so replacing or
            // clearing the callback does not leave the old one registered.
            if (colorFilter != null) {
                layerManager.animations.remove(colorFilter);
            }

            if (callback == null) {
                colorFilter = null;
            } else {
                // This animation is given a null initial value and gets its value from the
                // callback; listening to it lets filter changes reach this layer.
                colorFilter = new CallbackAnimation<>(callback, null);
                colorFilter.listeners.add(this);
                layerManager.addAnimation(colorFilter);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }
}
