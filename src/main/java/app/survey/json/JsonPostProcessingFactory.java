/*
 * Factory that wraps Gson's next adapter for each requested type in a PostProcessingAdapter, so
 * every value read passes through the post-processing hook.
 */
package app.survey.json;

import com.google.gson.reflect.TypeToken;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;

public final class JsonPostProcessingFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // getDelegateAdapter skips this factory, so the wrapper never wraps itself endlessly.
        TypeAdapter delegateAdapter = gson.getDelegateAdapter(this, typeToken);
        return (TypeAdapter<T>) new PostProcessingAdapter(delegateAdapter);
    }
}
