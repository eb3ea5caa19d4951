/*
 * Builds a full-width dialog header: a frame of resource-defined height with a centered indicator
 * icon, and turns flings on it into a callback. HeaderTouchListener hands each touch to a
 * GestureDetectorCompat, which calls this view's gesture methods. A fling that ends lower on
 * screen than it began calls onSwipeUp on the listener. The listener lives in a ListenerProperty
 * keyed by the single property reference in delegates.
 */
package app.survey.dialog;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import android.view.Gravity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brabelia.testsdkapp.R;

import nc.AppContextHolder;

import app.graphics.ColorUtils;

import delegates.ListenerProperty;

@SuppressLint("ViewConstructor")
public final class SdkDialogHeader extends FrameLayout implements GestureDetector.OnGestureListener
{
    public interface HeaderActionListener
    {
        void onSwipeUp();
    }

    /**
     * HeaderTouchListener reads this on every touch, and the detector reports the gestures it
     * finds back to this view's OnGestureListener methods.
     */
    public final androidx.core.view.GestureDetectorCompat gestureDetector;
    /**
     * Holds the HeaderActionListener. It starts as null, so onFling checks it before use.
     */
    public final ListenerProperty listenerDelegate;

    public final void setListener(HeaderActionListener headerActionListener)
    {
        listenerDelegate.setValue(delegates[0], (Object) headerActionListener);
    }

    public final HeaderActionListener getListener()
    {
        return ((HeaderActionListener) listenerDelegate.getValue(delegates[0]));
    }

    /**
     * The only property reference. It is the key for every get and set on listenerDelegate.
     */
    public static final kotlin.reflect.KProperty<Object>[] delegates;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        properties[0] = new MutablePropertyReference1Impl(SdkDialogHeader.class, "listener", "getListener()Lcom/brabelia/testsdkapp/digitalfeedback/SdkDialogHeader$ActionListener;", 0);
        delegates = properties;
    }


    //region drag to close
    @Override
    public boolean onDown(final MotionEvent e)
    {
        // Returning true claims the down event, so the touch listener reports it consumed and the
        // rest of the gesture reaches the detector. Without this, no fling would be detected.
        return true;
    }

    @Override
    public boolean onFling(final MotionEvent downEvent, final MotionEvent upEvent, float velocityX, float velocityY)
    {
        // Either event may be null. No direction can be measured then, so nothing is reported.
        if (downEvent == null)
            return false;
        if (upEvent == null)
            return false;

        //determine direction of the fling
        if (downEvent.getY() < upEvent.getY())
        {
            // Screen Y grows downward, so this runs when the gesture ends lower than it began: for
            // example, down at y=40 and up at y=200.
            final HeaderActionListener listener = getListener();
            if (listener != null)
                listener.onSwipeUp();
        }
        // Returns false whether or not the listener ran.
        return false;
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY)
    {
        return false;
    }

    @Override
    public void onLongPress(final MotionEvent e)
    {
    }

    @Override
    public void onShowPress(final MotionEvent e)
    {
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e)
    {
        return false;
    }
    //endregion

    public SdkDialogHeader(Context context)
    {
        super(context);
        // Assigned before the touch listener is installed, because HeaderTouchListener reads it on
        // each event.
        this.gestureDetector = new androidx.core.view.GestureDetectorCompat(context, (GestureDetector.OnGestureListener) this);
        listenerDelegate = new ListenerProperty((Object) null);
        //setup header for drag to close gesture
        this.setOnTouchListener((View.OnTouchListener) (new HeaderTouchListener(this)));
        final FrameLayout headerTop = new FrameLayout(context);

        //view with the drag indicator
        final ImageView topIndicatorView = new ImageView(context);
        topIndicatorView.setImageResource(R.drawable.ic_baseline_expand_more_24);
        ColorUtils.applyTint(topIndicatorView, R.color.ds_primaryAccent);
        final FrameLayout.LayoutParams indicatorLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorLayoutParams.gravity = Gravity.CENTER;
        headerTop.addView((View) topIndicatorView, (ViewGroup.LayoutParams) indicatorLayoutParams);
        // Read through the application context's resources and truncated to whole pixels, so 56.7
        // becomes 56.
        final int headerHeight = (int) AppContextHolder.applicationContext.getResources().getDimension(R.dimen.dim_dialogHeaderHeight);
        this.addView((View) headerTop, (ViewGroup.LayoutParams) new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
    }
}
