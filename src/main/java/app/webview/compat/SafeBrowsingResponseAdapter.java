/*
 * Holds a safe-browsing response in one of two forms: the platform object, or a boundary proxy
 * created through createBoundary from an invocation handler.
 */
package app.webview.compat;

import android.webkit.SafeBrowsingResponse;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface;

import common.CompanyRepository;

public class SafeBrowsingResponseAdapter {
    public SafeBrowsingResponse platformResponse;
    /**
     * Only the handler constructor sets this field; after the platform constructor it stays null.
     */
    public SafeBrowsingResponseBoundaryInterface boundaryResponse;

    public SafeBrowsingResponseAdapter(SafeBrowsingResponse safeBrowsingResponse) {
        this.platformResponse = safeBrowsingResponse;
    }

    public SafeBrowsingResponseAdapter(InvocationHandler invocationHandler) {
        this.boundaryResponse = (SafeBrowsingResponseBoundaryInterface) CompanyRepository.createBoundary(SafeBrowsingResponseBoundaryInterface.class, invocationHandler);
    }
}
