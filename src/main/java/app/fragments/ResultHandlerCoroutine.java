/*
 * Coroutine body that refreshes the fragment, then shows a banner for the result it was built
 * with. An Exception is converted into a banner first, a BannerData is shown as it is, and any
 * other value shows nothing. create and invoke copy the fragment and result into a fresh instance
 * bound to the given continuation, and invoke runs invokeSuspend with Unit at once.
 */
package app.fragments;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.banner.BannerData;
import app.errors.ServiceLocator2;
import app.util.CommonUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.brabelia.testsdkapp.fragments.ProgramFragment$registerMessage$2$1", f = "ProgramFragment.kt", l = {}, m = "invokeSuspend")
public final class ResultHandlerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProgramFragment fragment;
    // Typed as Object because it may hold an Exception or a BannerData; only those two types
    // produce a banner.
    public final Object result;
    public ResultHandlerCoroutine(ProgramFragment fragment, Object result, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.result = result;
    }

    @NotNull
    @Override
    public final Continuation create(@NotNull Object obj, @NotNull Continuation completion) {
        ResultHandlerCoroutine coroutine = new ResultHandlerCoroutine(fragment, result, completion);
        return coroutine;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        ResultHandlerCoroutine coroutine = new ResultHandlerCoroutine(fragment, result, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        CommonUtils.throwOnFailure($result);
        // Requires the fragment's view to exist, since binding is dereferenced without a check.
        // The reload always happens first, whatever the result is.
        fragment.refreshContent();
        // For an Exception, BannerData.Companion.fromException builds the banner, and the app
        // service from ServiceLocator2 shows it the same way as a ready BannerData.
        if (result instanceof Exception) {
            ServiceLocator2.instance.getAppService().show(BannerData.Companion.fromException(BannerData.Companion, (Exception) result, null, null, 14));
        } else if (result instanceof BannerData) {
            ServiceLocator2.instance.getAppService().show((BannerData) result);
        }
        return Unit.INSTANCE;
    }
}
