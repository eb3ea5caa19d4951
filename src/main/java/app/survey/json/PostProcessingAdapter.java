/*
 * Gson TypeAdapter that forwards reading and writing to a delegate and, after a read, calls
 * onJsonPostProcess on the result when it implements JsonPostProcessable. Writing passes straight
 * through with no hook.
 */
package app.survey.json;

import com.brabelia.mobilesdk.core.framework.JsonPostProcessable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.TypeAdapter;

/** Wraps a delegate adapter and runs the post-processing hook on every value it reads. */
public final  class PostProcessingAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public PostProcessingAdapter(TypeAdapter delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader in) throws java.io.IOException {
        // The hook runs on the fully built object, after the delegate has filled all its fields;
        // null and other results come back untouched.
        Object obj = delegate.read(in);
        if (obj instanceof JsonPostProcessable) {
            ((JsonPostProcessable) obj).onJsonPostProcess();
            return obj;
        }
        return obj;

    }

    @Override
    public void write(JsonWriter out, Object value) throws java.io.IOException {
        delegate.write(out, value);
    }
}
