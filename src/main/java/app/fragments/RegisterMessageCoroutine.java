/*
 * Coroutine body that calls refreshContent on the fragment it was built with. create and invoke
 * each make a fresh instance bound to the given continuation. invoke then runs invokeSuspend
 * straight away with Unit and ignores its return value. The body has no suspension point, so one
 * invokeSuspend call runs it to completion.
 */
package app.fragments;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.util.CommonUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.brabelia.testsdkapp.fragments.ProgramFragment$registerMessage$1$1", f = "ProgramFragment.kt", l = {}, m = "invokeSuspend")
public final class RegisterMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProgramFragment fragment;
    public RegisterMessageCoroutine(ProgramFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @NotNull
    @Override
    public final Continuation create(@NotNull Object obj, @NotNull Continuation completion) {
        // A new instance is made per continuation; the fragment is carried over unchanged.
        RegisterMessageCoroutine coroutine = new RegisterMessageCoroutine(fragment, completion);
        return coroutine;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        RegisterMessageCoroutine coroutine = new RegisterMessageCoroutine(fragment, completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        // Passes the incoming result to CommonUtils.throwOnFailure before any work, so the refresh
        // only runs if that call returns.
        CommonUtils.throwOnFailure($result);
        fragment.refreshContent();
        return Unit.INSTANCE;
    }
}
