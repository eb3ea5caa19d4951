/*
 * Produces the outline path of an animated shape and caches it until the shape or an attached trim
 * changes. The shape animation is registered with the layer, and each value change marks the
 * cached path stale and redraws the drawable. setContents wires up the trim contents and shape
 * modifiers that come before this shape. getPath then rebuilds the path from the animation value,
 * sets even-odd fill and applies the collected trims.
 */
package app.shape;

import android.graphics.Path;

import animation.BaseKeyframeAnimation.AnimationListener;
import animation.ShapeAnimation;
import layer.BaseLayer;
import lottie.LottieDrawable;
import model.ShapeFillData;
import paint.PathMeasure;

import java.util.ArrayList;
import java.util.List;

public class PathFillContent implements PathContent, AnimationListener {
    public final Path path = new Path();

    public final LottieDrawable drawable;
    public final ShapeAnimation shapeAnimation;
    public final boolean hidden;
    /**
     * Collects the type 1 trim contents found before this shape and applies them to each rebuilt
     * path.
     */
    public final PathMeasure pathModifier = new PathMeasure(1);

    /**
     * False forces getPath to rebuild the path on its next call.
     */
    public boolean pathValid;

    public PathFillContent(LottieDrawable drawable, BaseLayer layer, ShapeFillData data) {
        hidden = data.hidden;
        this.drawable = drawable;
        shapeAnimation = data.shape.createAnimation();
        layer.addAnimation(shapeAnimation);
        shapeAnimation.listeners.add(this);
    }

    @Override
    public void onValueChanged() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<ShapeModifier> trimPathContentsBefore = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                // Only type 1 trims are applied here. This object listens to them, so a trim
                // change also invalidates the cached path.
                if (trimPath.type == 1) {
                    ((List) pathModifier.contents).add(trimPath);
                    trimPath.listeners.add(this);
                }
            } else if (content instanceof ShapeModifier) {
                // Created lazily, so the shape animation receives null when no modifier comes
                // before this shape.
                if (trimPathContentsBefore == null) {
                    trimPathContentsBefore = new ArrayList<>();
                }
                trimPathContentsBefore.add((ShapeModifier) content);
            }
        }

        shapeAnimation.shapeModifiers = trimPathContentsBefore;
    }

    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }

        path.reset();

        // A hidden shape yields an empty path, which is cached as valid.
        if (hidden) {
            pathValid = true;
            return path;
        }

        Path animationPath = (Path) shapeAnimation.getValue();

        // A null animation value returns the empty path without marking it valid, so the next call
        // tries again.
        if (animationPath == null) {
            return path;
        }

        path.set(animationPath);
        path.setFillType(Path.FillType.EVEN_ODD);
        pathModifier.apply(path);
        pathValid = true;
        return path;
    }
}
