package app.trigger2;

import app.contexts.ExecutionContext;
import app.coroutines.DispatcherPool;
import app.coroutines.JobHandle;
import app.coroutines.ScopeOwner;
import app.util.AppUtils;

public final class CoroutineScopeHolder {
	public final Scope coroutineScope = new Scope();

	/**
	 * Every getContext call combines the one job created here with the shared pool, so all work
	 * launched through this scope shares that job.
	 */
	public static final class Scope implements ScopeOwner {
		public JobHandle dispatcher = AppUtils.createJob(null, 1);

		@Override
		public ExecutionContext getContext() {
			return dispatcher.plus(DispatcherPool.shared);
		}
	}
}
