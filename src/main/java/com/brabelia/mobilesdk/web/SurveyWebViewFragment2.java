/*
 * Builds a WebView dialog in code: a header with the current page host and a close button, a thin
 * progress bar, and a WebView that loads url. The WebView's client reports back to this fragment,
 * which keeps every navigation inside the WebView and updates the host label on each history
 * update. The url field must be set before onCreateView, because it is read once there for both
 * the label and the first load. The dialog uses the dialog_slide window animation through the
 * overridden animation getter.
 */
package com.brabelia.mobilesdk.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelia.mobilesdk.R;

import views.ViewsKt;

import dimensions.DimensionHelper;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Dialog fragment provides simple WebView
 */
public final class SurveyWebViewFragment2 extends BaseWebViewFragment {
    public LinearLayout layContainer;
    public LinearLayout layHeaderContainer;
    public ImageButton btnClose;
    public TextView lblUrl;

    /**
     * View data
     */
    public String url = "";

    /**
     * Shadows the base class field; the overridden getter returns this one, so onActivityCreated
     * applies this style unless setDialogAnimations replaces it.
     */
    public Integer dialogAnimations = R.style.dialog_slide;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // url should hold a well-formed absolute URL before the view is created. Otherwise
        // the header label stays empty.
        Context context = requireContext();

        // Create layout container and UI components
        // Create container
        layContainer = new LinearLayout(context);
        layContainer.setOrientation(LinearLayout.VERTICAL);
        layContainer.setBackgroundColor(Color.WHITE);

        // Create header container
        layHeaderContainer = new LinearLayout(context);

        LinearLayout.LayoutParams headerContainerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionHelper.dpToPx(56f));

        layHeaderContainer.setLayoutParams(headerContainerLayoutParams);

        // Create URL label
        lblUrl = new TextView(context);

        LinearLayout.LayoutParams lblUrlLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        lblUrlLayoutParams.gravity = Gravity.CENTER;
        // Weight 1 lets the label take the width left by the close button, and a start margin
        // equal to the button width keeps the text centered across the header.
        lblUrlLayoutParams.weight = 1.0f;
        lblUrlLayoutParams.setMarginStart((int) DimensionHelper.dpToPx(56f)); // Space for close button
        lblUrl.setLayoutParams(lblUrlLayoutParams);
        lblUrl.setTextColor(Color.parseColor("#383E47"));
        lblUrl.setTextSize(16f);
        lblUrl.setSingleLine();
        lblUrl.setEllipsize(TextUtils.TruncateAt.END);
        lblUrl.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // A malformed url leaves the label text null instead of failing view creation.
        URL url = null;
        try {
            url = new URL(this.url);
        } catch (MalformedURLException e) {
            url = null;
        }
        lblUrl.setText(url != null ? url.getHost() : null);
        lblUrl.setGravity(Gravity.CENTER);

        layHeaderContainer.addView(lblUrl);

        // Create close button
        btnClose = new ImageButton(context);
        btnClose.setOnClickListener(SurveyWebViewFragment2.this);
        btnClose.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_close_black));
        btnClose.setId(View.generateViewId());
        ViewsKt.setTintColor(btnClose, "#99121821");
        // A transparent CLEAR filter removes the default button background, so only the icon
        // shows.
        btnClose.getBackground().setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR));

        LinearLayout.LayoutParams btnClose_LayoutParams = new LinearLayout.LayoutParams((int) DimensionHelper.dpToPx(56f), (int) DimensionHelper.dpToPx(56f));
        // Weight 0 keeps the button at its fixed size while the label takes the remaining width.
        btnClose_LayoutParams.weight = 0.0f;
        btnClose.setLayoutParams(btnClose_LayoutParams);

        layHeaderContainer.addView(btnClose);
        layContainer.addView(layHeaderContainer);

        // Create progress bar
        setProgressBar(new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal));

        LinearLayout.LayoutParams progressBar_LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionHelper.dpToPx(4f));

        progressBar_LayoutParams.gravity = Gravity.CENTER;
        getProgressBar().setLayoutParams(progressBar_LayoutParams);
        layContainer.addView(getProgressBar());

        // Create web view
        setWebView(new WebView(context));
        getWebView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getWebView().setBackgroundColor(Color.WHITE);
        getWebView().getSettings().setJavaScriptEnabled(true);
        // This fragment is the client's listener, so the overrides below receive its navigation
        // callbacks.
        getWebView().setWebViewClient(new WrappedWebViewClient((WrappedWebViewClient.OnWebViewListener) SurveyWebViewFragment2.this));
        getWebView().loadUrl(this.url);
        layContainer.addView(getWebView());

        // Return unified container
        return layContainer;
    }

    /**
     * Runs only after onCreateView, because lblUrl is created there. A null url clears the label,
     * and a malformed one is rethrown unchecked instead of being shown.
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        String host = null;
        if (url != null) {
            try {
                host = new URL(url).getHost();
            } catch (MalformedURLException e) {
                throw sneakyThrow(e);
            }
        }
        lblUrl.setText(host);
    }

    @Override
    public Integer getDialogAnimations() {
        return dialogAnimations;
    }

    @Override
    public void setDialogAnimations(Integer value) {
        this.dialogAnimations = value;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Loading the URL here and returning true makes WrappedWebViewClient cancel the original
     * request, so links open in this WebView instead of leaving it.
     */
    @Override
    public boolean onShouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);

        return true;
    }

    /**
     * Rethrows a checked exception without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original checked exception be thrown as it is; the declared
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
