package com.brabelia.mobilesdk.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import kotlin.Unit;

/**
 * Exposed to page JavaScript so the survey page can report that it has ended.
 */
public final class SurveyEndBridge {
    public final fc.a_2<kotlin.Unit> onEnd;

    public SurveyEndBridge(fc.a_2<kotlin.Unit> onEnd) {
        this.onEnd = onEnd;
    }

    @JavascriptInterface
    public final void onSurveyEnd() {
        new Handler(Looper.getMainLooper()).post(() -> onEnd.invoke());
    }
}
