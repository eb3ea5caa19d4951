/*
 * Abstract LinearLayout base for question views. It stores an ActionListener through a
 * ListenerProperty delegate keyed by a Kotlin property reference, and provides empty reset and
 * notifyAction hooks for subclasses.
 */
package app.questions;

import android.content.Context;
import android.widget.LinearLayout;

import delegates.ListenerProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

public abstract class QuestionViewBase extends LinearLayout {
    // Property reference used by the delegated listener property
    public static final KProperty<Object>[] properties = new KProperty[]{(KProperty) (new MutablePropertyReference1Impl(QuestionViewBase.class, "listener", "getListener()Lcom/brabelia/testsdkapp/digitalfeedback/questions/SdkQuestionView$ActionListener;", 0))};
    /**
     * The delegate is created with an initial value of null.
     */
    public final ListenerProperty listenerHolder = new ListenerProperty((Object)null);

    public QuestionViewBase(Context context) {
        super(context);
    }

    public void reset() {
    }

    public void notifyAction() {
    }

    public final QuestionViewBase.ActionListener getListener() {
        // The value comes back untyped from the delegate and is cast to ActionListener.
        return (QuestionViewBase.ActionListener)this.listenerHolder.getValue(properties[0]);
    }

    public final void setListener(QuestionViewBase.ActionListener listener) {
        this.listenerHolder.setValue(properties[0], listener);
    }

    public interface ActionListener {
        void onAction();
    }

}
