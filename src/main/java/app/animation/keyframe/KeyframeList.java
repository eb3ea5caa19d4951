/*
 * Base for typed keyframe lists. It stores a raw list of Lottie keyframes with a value-type tag
 * and answers the AnimatableValue questions about keyframes and staticness. Subclasses supply
 * createAnimation, and each wraps the stored list in a matching Lottie animation. Because values
 * is typed Object, one group of methods casts it to List and another casts it to sun.misc.Unsafe,
 * so which group works depends on what the constructor received.
 */
package app.animation.keyframe;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import sun.misc.Unsafe;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

public abstract class KeyframeList implements AnimatableValue {
    /**
     * Chooses the toString format; every subclass here passes 0.
     */
    public final int valueType;
    /**
     * The same reference is handed out by getKeyframes, not a copy, so changes made through either
     * are visible to both.
     */
    public final Object values;

    @Override
    public String toString() {
        // Type 0 prints "values=[k1, k2]" for a non-empty list and an empty string for an empty
        // one; any other type falls back to Object.toString.
        switch (valueType) {
            case 0:
                StringBuilder sb = new StringBuilder();
                if (!((List) values).isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(((List) values).toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public KeyframeList(Object list, int valueType) {
        this.valueType = valueType;
        values = list;
    }

    @Override
    public List getKeyframes() {
        return (List) values;
    }

    @Override
    public boolean isStatic() {
        // An empty list is static, and so is a single keyframe that reports itself static; two or
        // more keyframes are never static here.
        return ((List) values).isEmpty()
                || (((List) values).size() == 1 && ((Keyframe) ((List) values).get(0)).isStatic());
    }

    // The following members treat values as an Unsafe instance.
    public int getArrayBaseOffset(Class cls) {
        // Each of these passes its arguments unchanged to the matching Unsafe call; calling any of
        // them on a list-backed instance throws ClassCastException.
        return ((Unsafe) values).arrayBaseOffset(cls);
    }

    public int getArrayIndexScale(Class cls) {
        return ((Unsafe) values).arrayIndexScale(cls);
    }

    public int getInt2(Object obj, long j) {
        return ((Unsafe) values).getInt(obj, j);
    }

    public long getLong2(Object obj, long j) {
        return ((Unsafe) values).getLong(obj, j);
    }

    public long getFieldOffset(Field field) {
        return ((Unsafe) values).objectFieldOffset(field);
    }

    public Object getObject2(Object obj, long j) {
        return ((Unsafe) values).getObject(obj, j);
    }

    public void putInt2(Object obj, long j, int i) {
        ((Unsafe) values).putInt(obj, j, i);
    }

    public void putLong2(Object obj, long j, long j2) {
        ((Unsafe) values).putLong(obj, j, j2);
    }

    public void putObject2(Object obj, long j, Object obj2) {
        ((Unsafe) values).putObject(obj, j, obj2);
    }
}
