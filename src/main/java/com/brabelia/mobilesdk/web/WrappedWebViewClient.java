package com.brabelia.mobilesdk.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.webkit.WebViewClientCompat;

import app.runtimecache.WeakReferenceDelegate;

import kotlin.jvm.internal.PropertyReference1Impl;


import kotlin.reflect.KProperty;

/**
 * Implementation of WebViewClientCompat which notifies a listener of URL load events
 */
public final class WrappedWebViewClient extends WebViewClientCompat {

    /**
     * Web view client listener
     */
    public interface OnWebViewListener {

        /**
         * Handles URL being currently loaded
         *
         * @param view Own WebView instance
         * @param url  Currently loaded URL
         * @return If true, then load is canceled
         */
        boolean onShouldOverrideUrlLoading(WebView view, String url);

        /**
         * Handles resource load
         *
         * @param url Resource URL
         */
        void onLoadResource(String url);

        /**
         * Handles URL load finished
         *
         * @param url Loaded URL
         */
        void onPageFinished(String url);

        /**
         * Handles URL load error
         *
         * @param request Reference to resource
         * @param error   Error information
         */
        void onError(WebResourceRequest request, androidx.webkit.WebResourceErrorCompat error);

        /**
         * Handles an update of the visited history
         *
         * @param view Own WebView instance
         * @param url  Url being recorded in the history
         */
        void doUpdateVisitedHistory(WebView view, String url, boolean isReload);
    }

    /**
     * Property descriptor that the weak delegate needs to resolve the listener.
     */
    @SuppressWarnings("unchecked")
    public static final KProperty<Object>[] listenerProperties = new KProperty[]{
            new PropertyReference1Impl(WrappedWebViewClient.class, "listener", "getListener()Lcom/brabelia/mobilesdk/web/WrappedWebViewClient$OnWebViewListener;", 0),
    };

    /**
     * The listener is held weakly, so getListener returns null once it has been collected.
     */
    public final WeakReferenceDelegate listenerDelegate;

    public final OnWebViewListener getListener() {
        return (OnWebViewListener) listenerDelegate.getValue(listenerProperties[0]);
    }

    public WrappedWebViewClient(OnWebViewListener listener) {
        super();
        listenerDelegate = new WeakReferenceDelegate<>(listener);
    }

    /**
     * Without a listener, every navigation is cancelled, because true tells WebView not to load.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        OnWebViewListener listener = getListener();

        return listener == null || listener.onShouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    /**
     * String overload for older WebView versions; it routes to the listener the same way as the
     * request overload.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        OnWebViewListener listener = getListener();
        return listener == null || listener.onShouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

        OnWebViewListener listener = getListener();

        if (listener != null) {
            listener.onLoadResource(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        OnWebViewListener listener = getListener();

        if (listener != null) {
            listener.onPageFinished(url);
        }
    }

    /**
     * Not passed to super, so only the listener sees the error.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, androidx.webkit.WebResourceErrorCompat error) {
        OnWebViewListener listener = getListener();

        if (listener != null) {
            listener.onError(request, error);
        }
    }

    /**
     * Forwards an update of the visited history to the listener
     *
     * @param view Own WebView instance
     * @param url  Url being recorded in the history
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // Super runs first, and the listener is told only if it is still reachable.
        super.doUpdateVisitedHistory(view, url, isReload);

        OnWebViewListener listener = getListener();

        if (listener != null) {
            listener.doUpdateVisitedHistory(view, url, isReload);
        }
    }
}
