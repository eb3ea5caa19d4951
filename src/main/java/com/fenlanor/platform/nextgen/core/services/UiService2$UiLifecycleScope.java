/*
 * Ties a coroutine context to an Android lifecycle. Each ON_START creates a new SupervisorJob, g()
 * joins the current job with the main dispatcher, and ON_STOP passes that context to
 * ViewBinder.cancel. g() must not run before the first ON_START, because job is still null until
 * then. As a supervisor job, one failing child does not cancel its siblings.
 */
package com.fenlanor.platform.nextgen.core.services;

import kotlinx.coroutines.SupervisorKt;

import app.util.ViewBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlinx.coroutines.Job;
import nc.k0_2;
import kotlinx.coroutines.CoroutineDispatcher;
import nc.z;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.CoroutineContext;

public final class UiService2$UiLifecycleScope implements z, LifecycleObserver {
    public Job job;

    @Override // nc.z
    public CoroutineContext g() {
        CoroutineContext currentJob = this.job;
        // If job is still null, Kotlin's uninitialized-property error is raised instead of
        // returning a context that has no job.
        if (currentJob == null) {
            Intrinsics.throwUninitializedPropertyAccessException("job");
            throw null;
        }
        CoroutineDispatcher dispatcher = k0_2.a;
        return currentJob.plus(Dispatchers.getMain());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        this.job = SupervisorKt.SupervisorJob(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        // Stopping cancels the current job; the next ON_START creates a new one.
        ViewBinder.cancel(g(), null, 1, null);
    }
}
