package com.fenlanor.platform.nextgen.core.services;

import a1.a_2;

import app.util.ViewBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import nc.b1_2;
import nc.k0_2;
import nc.v_2;
import nc.z;

import app.coroutines.context.k_2;

import r7.j4_2;

import xb.f_2;

public final class UiService2$UiLifecycleScope implements z, LifecycleObserver {
    public b1_2 job;

    @Override // nc.z
    public f_2 g() {
        f_2 currentJob = this.job;
        // job is assigned only on ON_START, so g() fails if it runs before the first start.
        if (currentJob == null) {
            j4_2.m("job");
            throw null;
        }
        v_2 dispatcher = k0_2.a;
        return currentJob.plus(k_2.a);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onCreate() {
        this.job = a_2.b(null, 1);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        // Pausing cancels the current job; the next ON_START creates a new one.
        ViewBinder.cancel(g(), null, 1, null);
    }
}
