/*
 * Holds the start, end and offset animations of a trim. It registers them with the layer and
 * relays any of their value changes to its own listeners, such as path contents that apply the
 * trim.
 */
package app.shape;

import animation.BaseKeyframeAnimation;
import animation.BaseKeyframeAnimation.AnimationListener;
import layer.BaseLayer;
import model.TrimPathData;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements Content, AnimationListener {
    /**
     * Trim type copied from the data; PathFillContent applies only type 1.
     */
    public final int type;
    public final BaseKeyframeAnimation<?, Float> startAnimation;
    public final BaseKeyframeAnimation<?, Float> endAnimation;
    public final BaseKeyframeAnimation<?, Float> offsetAnimation;
    public final boolean hidden;

    /**
     * Filled by content that applies this trim; each listener is notified on every change of any
     * of the three animations.
     */
    public final List<AnimationListener> listeners = new ArrayList<>();

    public TrimPathContent(BaseLayer layer, TrimPathData trimPath) {
        hidden = trimPath.hidden;
        type = trimPath.type;
        startAnimation = trimPath.start.createAnimation();
        endAnimation = trimPath.end.createAnimation();
        offsetAnimation = trimPath.offset.createAnimation();

        layer.addAnimation(startAnimation);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);

        startAnimation.listeners.add(this);
        endAnimation.listeners.add(this);
        offsetAnimation.listeners.add(this);
    }

    // AnimationListener

    @Override
    public void onValueChanged() {
        // An index loop over the listeners, so each one is told once for each change.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }
}
