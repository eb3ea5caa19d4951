/*
 * Abstract ConstraintHelper that pushes its own visibility and elevation onto the views whose ids
 * it references in a parent ConstraintLayout. init reads the layout attributes that set the two
 * apply flags. onAttachedToWindow then walks the referenced ids once, copying visibility and
 * adding elevation to each view's translationZ. setVisibility, setElevation and
 * applyLayoutFeaturesInConstraintSet each hand later changes to applyLayoutFeatures on the parent
 * when it is a ConstraintLayout.
 */
package app.layout;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintGroupHelper extends ConstraintHelper {
    /**
     * Each flag is set only by init when its attribute is present; with neither set,
     * onAttachedToWindow changes no views.
     */
    public boolean applyVisibility;
    public boolean applyElevation;

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent parent = getParent();
        // Only a ConstraintLayout parent is updated; a helper with no parent or another kind of
        // parent just keeps the new value itself.
        if (parent != null && parent instanceof ConstraintLayout) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ConstraintLayout) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    @Override
    public void applyLayoutFeaturesInConstraintSet(ConstraintLayout container) {
        applyLayoutFeatures(container);
    }

    @Override
    public void init(AttributeSet attrs) {
        // The base init runs first so its own attribute parsing is done; null attrs leave both
        // flags false.
        super.init(attrs);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, androidx.constraintlayout.widget.R.styleable.ConstraintLayout_Layout);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                // Indices come from TypedArray.getIndex, so they are positions in
                // ConstraintLayout_Layout; reordering that array changes which attribute sets each
                // flag.
                if (attr == 6) {
                    applyVisibility = true;
                } else if (attr == 22) {
                    applyElevation = true;
                }
            }
            // The TypedArray is recycled after the loop, so it must not be read past this point.
            a.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (applyVisibility || applyElevation) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout container = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // mCount bounds the loop, so only the first mCount entries of mIds are used; an id
                // with no view in the container is skipped.
                for (int i = 0; i < mCount; i++) {
                    View view = container.getViewById(mIds[i]);
                    if (view == null) {
                        continue;
                    }
                    if (applyVisibility) {
                        view.setVisibility(visibility);
                    }
                    // Elevation is added to the view's existing translationZ, e.g. a view at 2
                    // under a helper at 4 ends at 6; zero or negative elevation changes nothing.
                    if (applyElevation && elevation > 0) {
                        view.setTranslationZ(view.getTranslationZ() + elevation);
                    }
                }
            }
        }
    }

    protected ConstraintGroupHelper() {
        super(null);
    }
}
