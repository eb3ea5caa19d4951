/*
 * Holds one coroutine scope whose context is its Job plus the default dispatcher, rebuilt on each
 * call, so cancelling that Job cancels coroutines launched in it as its children.
 */
package app.trigger2;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class CoroutineScopeHolder {
	public final Scope coroutineScope = new Scope();

	public static final class Scope implements CoroutineScope {
		public CompletableJob dispatcher = JobKt.Job(null);

		@Override
		public CoroutineContext getCoroutineContext() {
			return dispatcher.plus(Dispatchers.getDefault());
		}
	}
}
