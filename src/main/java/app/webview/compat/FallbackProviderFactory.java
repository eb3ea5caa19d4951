/*
 * Stands in for the WebView provider factory when the support library glue cannot be loaded: it
 * reports no features and refuses to hand out a converter. It also holds shared lock-state
 * constants and small helpers that build a lock state, unwrap a ProviderResult, and resolve
 * provider data through the service locator.
 */
package app.webview.compat;

import app.coroutines.context.LockState;

import functions.BoundaryProvider;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import sync.BooleanLockState;
import sync.LockResult;
import sync.LockStateResult;

import results.ProviderResult;

import runtime.ServiceLocator;

import services.DeviceIdSource;
import services.ProviderKind;
import services.ProviderKinds;

public class FallbackProviderFactory implements SurveyState, BoundaryProvider, DeviceIdSource {
    public static final String[] EMPTY_FEATURES = new String[0];
    public static final LockState UNLOCK_FAIL_STATE = new LockState("UNLOCK_FAIL");
    public static final LockState LOCKED_STATE = new LockState("LOCKED");
    public static final LockState UNLOCKED_STATE = new LockState("UNLOCKED");
    public static final LockResult LOCKED_RESULT = new LockResult(LOCKED_STATE);
    public static final LockResult UNLOCKED_RESULT = new LockResult(UNLOCKED_STATE);
    public static final FallbackProviderFactory FIRST_INSTANCE = new FallbackProviderFactory();
    public static final FallbackProviderFactory SECOND_INSTANCE = new FallbackProviderFactory();

    // When bit 0 of mask is set, the default (false) replaces the given flag.
    public static LockStateResult createLockState(boolean flag, int mask) {
        // For example, createLockState(true, 1) yields false, while createLockState(true, 2) keeps
        // true because bit 0 is clear.
        if ((mask & 1) != 0) {
            flag = false;
        }
        return new BooleanLockState(flag);
    }

    @Override // services.DeviceIdSource
    public Object getProviderData() {
        ProviderKind defaultKind = ProviderKinds.DEFAULT_KIND;
        // Returns whatever the service locator's current scope resolves.
        return ServiceLocator.instance.getScope().resolve();
    }

    @Override // functions.BoundaryProvider
    public Object unwrapResult(Object value) {
        // Any argument that is not a ProviderResult fails with ClassCastException.
        return ((ProviderResult) value).getValue();
    }

    @Override // app.webview.compat.SurveyState
    public String[] getSupportedFeatures() {
        // Returns the same shared empty array on every call, so callers must not write into it.
        return EMPTY_FEATURES;
    }

    @Override // app.webview.compat.SurveyState
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        // Thrown on every call, so callers must check for supported features before asking for the
        // converter.
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }
}
