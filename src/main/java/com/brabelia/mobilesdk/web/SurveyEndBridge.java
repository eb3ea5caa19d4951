/*
 * Exposes onSurveyEnd to page JavaScript and runs the given callback on the main thread each time
 * it is called.
 */
package com.brabelia.mobilesdk.web;

import kotlin.jvm.functions.Function0;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import kotlin.Unit;

public final class SurveyEndBridge {
    public final Function0<kotlin.Unit> onEnd;

    public SurveyEndBridge(Function0<kotlin.Unit> onEnd) {
        this.onEnd = onEnd;
    }

    @JavascriptInterface
    public final void onSurveyEnd() {
        // JavaScript interface calls arrive off the main thread.
        new Handler(Looper.getMainLooper()).post(() -> onEnd.invoke());
    }
}
