/*
 * Holds a c_2 scheduler, an r_2 clock and a HashMap of Runnables keyed by String, all set in the
 * constructor, with the map starting empty.
 */
package app.work;

import androidx.lifecycle.r_2;

import java.util.HashMap;
import java.util.Map;

import q1.k_2;

public class DelayedWorkTracker {

	public static final String TAG = k_2.e("DelayedWorkTracker");

	public final c_2 scheduler;

	public final r_2 clock;

	public final Map<String, Runnable> runnables;

	public DelayedWorkTracker(c_2 scheduler, r_2 clock) {
		this.scheduler = scheduler;
		this.clock = clock;
		this.runnables = new HashMap<>();
	}
}
