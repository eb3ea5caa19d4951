/*
 * Base dialog fragment for a WebView screen. It receives WrappedWebViewClient callbacks, drives a
 * progress bar from the WebView's load progress, closes on click, and sizes its dialog window.
 * Subclasses must set the WebView and the progress bar before loading starts, because the
 * callbacks use them without null checks. The window size is recalculated in onStart and on each
 * configuration change. Window animations are applied in onActivityCreated from
 * getDialogAnimations, which subclasses can override.
 */
package com.brabelia.mobilesdk.web;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.R;

import mapping.ActionMapper;

public abstract class BaseWebViewFragment extends DialogFragment implements WrappedWebViewClient.OnWebViewListener, View.OnClickListener {
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Animation style resource for the dialog window; when it is null, the window animations are
     * left unchanged.
     */
    private Integer dialogAnimations;

    public final WebView getWebView() {
        return webView;
    }

    public final void setWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * True once a WebView has been set; it does not tell whether a page has loaded.
     */
    public final boolean getWebViewReady() {
        return this.webView != null;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public Integer getDialogAnimations() {
        return this.dialogAnimations;
    }

    public void setDialogAnimations(Integer value) {
        this.dialogAnimations = value;
    }

    @Override
    public boolean onShouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself through WrappedWebViewClient.
        return false;
    }

    @Override
    public void onLoadResource(String url) {
        getProgressBar().setVisibility(View.VISIBLE);
        getProgressBar().setProgress(getWebView().getProgress());

        // At 100 the load is complete, so the bar is hidden and reset to 0 for the next load.
        if (getProgressBar().getProgress() == 100) {
            getProgressBar().setVisibility(View.INVISIBLE);
            getProgressBar().setProgress(0);
        }
    }

    @Override
    public void onPageFinished(String url) {
        getProgressBar().setVisibility(View.INVISIBLE);
        getProgressBar().setProgress(0);

    }

    @Override
    public void onError(WebResourceRequest request, androidx.webkit.WebResourceErrorCompat error) {

    }

    /**
     * Handles an update of the visited history
     *
     * @param view Own WebView instance
     * @param url  Url being recorded in the history
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so the layout set here takes effect.
        setDialogSize();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Number windowAnimations = getDialogAnimations();

        // A missing dialog, window or layout params is skipped without error.
        if (windowAnimations != null) {
            int animations = windowAnimations.intValue();
            Dialog dialog = getDialog();
            Window window = dialog != null ? dialog.getWindow() : null;
            WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;

            if (params != null) {
                params.windowAnimations = animations;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        setDialogSize();
    }

    private void setDialogSize() {
        // Full display size in pixels, taken from the system resources rather than from this
        // fragment's context.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;

        int screenType = BrabeliaSDK.INSTANCE.getAndroidContext().getResources().getInteger(R.integer.screen_type);
        // Enum value: 1 for a non-zero screen type, 2 otherwise
        int screenTypeValue = screenType != 0 ? 1 : 2;

        switch (ActionMapper.ordinal(screenTypeValue)) {
            // Only case 0 shrinks the window; any other case keeps the full display size. For
            // example, a landscape display of 1920x1080 gives 960x864, and a portrait display of
            // 1080x1920 gives 864x960; the float products are truncated back to int.
            case 0:
                // Landscape
                if (width > height) {
                    width /= 2;
                    height *= 0.8f;
                }
                // Portrait
                else {
                    width *= 0.8f;
                    height /= 2;
                }
                break;
            default:
                break;
        }

        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;

        if (window != null) {
            window.setLayout(width, height);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();

        return new app.dialog.FragmentDialog(context);
    }
}
