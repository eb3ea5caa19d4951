/*
 * Creates three sync components and gives each a back-reference to this controller. It also holds
 * the sync module they share and a coroutine scope that runs on the IO dispatcher.
 */
package app.sync;

import com.brabelia.mobilesdk.sync.SyncModule;

import app.sync.domain.AuthSync;
import app.sync.domain.SurveySync;
import app.sync.domain.TriggerSync;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.JobKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

final public class SyncController {
    /**
     * Each getCoroutineContext call combines the same job with the IO dispatcher, so cancelling
     * that job cancels every coroutine launched in this scope.
     */
    public static final class SyncCoroutineScope implements CoroutineScope {
       public CompletableJob context = JobKt.Job(null);
        @Override
        public CoroutineContext getCoroutineContext() {
            return context.plus(Dispatchers.getIO());
        }
    }
    public final SurveySync events;
    public final AuthSync queue;
    public final TriggerSync uploader;

    public SyncModule syncModule;
    public final SyncCoroutineScope scope = new SyncCoroutineScope();

    public static SyncController instance;

    public SyncController(SyncModule module, DefaultConstructorMarker config) throws Exception {
        events = new SurveySync();
        queue = new AuthSync();
        uploader = new TriggerSync();
        this.syncModule = module;

        // A failure during wiring is rethrown as a plain Exception whose message has a prefix and
        // the original localized message; the original exception is not attached as the cause.
        try {
            events.controller = this;
            queue.controller = this;
            uploader.controller = this;
        }  catch (Exception ex) {
            String message = "Failed configure sync. " + ex.getLocalizedMessage();
            throw  new Exception("\u2620\ufe0f" + ' ' + message);
        }
    }
}
