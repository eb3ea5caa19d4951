package app.survey.json;

import fb.a_2;

import ya.c0_2;
import ya.d0_2;
import ya.i_2;

public final class JsonPostProcessingFactory implements d0_2 {
    /**
     * No type is filtered: every adapter it obtains comes back wrapped.
     */
    @Override
    public <T> c0_2<T> a(i_2 gson, a_2<T> typeToken) {
        c0_2 delegateAdapter = gson.f(this, typeToken);
        return (c0_2<T>) new PostProcessingAdapter(delegateAdapter);
    }
}
