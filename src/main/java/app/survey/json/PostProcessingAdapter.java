package app.survey.json;

import com.brabelia.mobilesdk.core.framework.JsonPostProcessable;

import gb.a_2;
import gb.b_2;

import ya.c0_2;

/** Wraps a delegate adapter and runs the post-processing hook on every value it reads. */
public final  class PostProcessingAdapter extends c0_2 {
    public final c0_2 delegate;

    public PostProcessingAdapter(c0_2 delegate) {
        super();
        this.delegate = delegate;
    }

    /**
     * The hook runs once per value, after the delegate has read it fully; null and other types
     * pass through unchanged.
     */
    @Override
    public Object a(a_2 in) {
        Object obj = delegate.a(in);
        if (obj instanceof JsonPostProcessable) {
            ((JsonPostProcessable) obj).onJsonPostProcess();
            return obj;
        }
        return obj;

    }

    /**
     * Writing goes straight to the delegate with no hook.
     */
    @Override
    public void b(b_2 out, Object value) {
        delegate.b(out, value);
    }
}
