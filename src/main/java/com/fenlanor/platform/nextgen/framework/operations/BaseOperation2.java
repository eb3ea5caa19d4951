/*
 * A WorkManager coroutine worker that keeps an operation id and reports outcomes keyed by it. The
 * constructor sets a default id from DatabaseRegistrar.newUuid. doWork replaces that id with the
 * "operationId" input value when one is given, so reportStarted and finish use the caller's id
 * only after doWork has run.
 */
package com.fenlanor.platform.nextgen.framework.operations;

import android.content.Context;

import android.util.Log;

import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import messaging.OperationMessageHub;
import status.OperationStatus;

import app.storage.DatabaseRegistrar;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public class BaseOperation2 extends CoroutineWorker {
    /**
     * Public and mutable. reportStarted reads it for its log line and finish reads it for the
     * output data.
     */
    public String operationId;

    public BaseOperation2(Context appContext, WorkerParameters workerParams, OperationMessageHub operationMessageHub) {
        super(appContext, workerParams);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(workerParams, "workerParams");
        Intrinsics.checkNotNullParameter(operationMessageHub, "operationMessageHub");
        this.operationId = DatabaseRegistrar.newUuid("randomUUID().toString()");
    }

    @Override // androidx.work.CoroutineWorker
    public Object doWork(Continuation<? super ListenableWorker.Result> continuation) {
        String str = getInputData().getString("operationId");
        // With no "operationId" input, the constructor's id stays in place.
        if (str != null) {
            this.operationId = str;
        }
        // The base run always succeeds with empty output; only finish attaches the id.
        return ListenableWorker.Result.success();
    }

    public final void reportStarted() {
        Log.i("Operation", getClass().getSimpleName() + " " + this.operationId + " started");
    }

    /**
     * Ends the work as the status says, with the operation id as its output.
     */
    public final ListenableWorker.Result finish(OperationStatus status) {
        Data output = new Data.Builder().putString("operationId", this.operationId).build();
        // Success and failure carry the same output, so the caller can read the id either way.
        return status.succeeded ? ListenableWorker.Result.success(output) : ListenableWorker.Result.failure(output);
    }
}
