package com.brabelia.mobilesdk.core.framework;

/** A parsed object that links itself to the rest of the model once Gson has filled it. */
public interface JsonPostProcessable {
    void onJsonPostProcess();
}
