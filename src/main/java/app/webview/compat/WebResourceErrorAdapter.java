/*
 * Error type for WebView resource errors, built either from a platform error or from an invocation
 * handler. Only the handler constructor fills boundaryError, through createBoundary; after the
 * platform constructor it stays null.
 */
package app.webview.compat;

import android.webkit.WebResourceError;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;

import common.CompanyRepository;

import app.webview.WebViewError;

public class WebResourceErrorAdapter extends WebViewError {
    public WebResourceErrorBoundaryInterface boundaryError;

    public WebResourceErrorAdapter(WebResourceError webResourceError) {
    }

    public WebResourceErrorAdapter(InvocationHandler invocationHandler) {
        this.boundaryError = (WebResourceErrorBoundaryInterface) CompanyRepository.createBoundary(WebResourceErrorBoundaryInterface.class, invocationHandler);
    }
}
