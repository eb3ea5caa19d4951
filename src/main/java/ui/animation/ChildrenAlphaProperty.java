/*
 * Animatable float property that applies one alpha to every child of a ViewGroup and stores it in
 * a view tag, which get reads back.
 */
package ui.animation;

import android.util.Property;
import android.view.ViewGroup;

import com.brabelia.testsdkapp.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    @Override
    public Float get(ViewGroup object) {
        Object value = object.getTag(R.id.mtrl_internal_children_alpha_tag);
        // With no stored tag, the value reads as fully opaque, 1.0.
        return value != null ? (Float) value : Float.valueOf(1.0f);
    }

    @Override
    public void set(ViewGroup object, Float value) {
        ViewGroup viewGroup = object;
        float floatValue = value;
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
        int childCount = viewGroup.getChildCount();
        // Only children present now are updated; views added later keep their own alpha.
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }
}
