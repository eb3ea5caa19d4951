/*
 * Holds view references only: the constructor stores the root, the action button, the Lottie
 * animation view and the blocker view in final public fields, so callers read them directly and
 * none can be replaced.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The views of ui_button_loading that LoadingButton binds.
 */
public final class UiButtonLoadingBinding {
    public final View root;
    public final Button btnAction;
    public final LottieAnimationView lotLoading;
    public final View viewBlocker;

    public UiButtonLoadingBinding(View root, Button btnAction, LottieAnimationView lotLoading, View viewBlocker) {
        this.root = root;
        this.btnAction = btnAction;
        this.lotLoading = lotLoading;
        this.viewBlocker = viewBlocker;
    }
}
