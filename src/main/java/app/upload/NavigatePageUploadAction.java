/*
 * Coroutine body that queues the event-log upload as background work. It builds a one-time
 * WorkManager request for UploadEventLogOperation2 and enqueues it under the unique name
 * "eventLog" with APPEND_OR_REPLACE. A new request is chained after pending work of that name, or
 * starts a fresh chain if the existing one failed or was cancelled. The body has no suspension
 * points, so one invokeSuspend call finishes it.
 */
package app.upload;

import com.fenlanor.platform.nextgen.domain.operations.UploadEventLogOperation2;

import kotlin.jvm.functions.Function2;

import java.util.Collections;
import java.util.Objects;

import nc.AppContextHolder;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import androidx.work.WorkManager;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.brabelia.testsdkapp.MainActivity$navigatePage$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class NavigatePageUploadAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public NavigatePageUploadAction(Continuation<? super NavigatePageUploadAction> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call builds a fresh instance for the given continuation, so one lambda object is
        // never reused across launches.
        return (Continuation<Unit>) (Continuation) new NavigatePageUploadAction((Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // invoke goes through create before running the body, which is the path a coroutine
        // builder takes to start it.
        return ((NavigatePageUploadAction) (Continuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, this rethrows it before any work is queued.
        ResultKt.throwOnFailure(obj);
        OneTimeWorkRequest build = new OneTimeWorkRequest.Builder(UploadEventLogOperation2.class).build();
        // Needs AppContextHolder.applicationContext to be set by the time this runs.
        WorkManager instance = WorkManager.getInstance(AppContextHolder.applicationContext);
        ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE;
        Objects.requireNonNull(instance);
        instance.enqueueUniqueWork("eventLog", existingWorkPolicy, Collections.singletonList(build));
        return Unit.INSTANCE;
    }
}
