/*
 * Runnable that loads a work spec by its id and records it in the given processor, but only when
 * the spec exists and has constraints. The recording happens under the lock on the processor's q.
 */
package work.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.a_2;

import model.WorkSpec;
import model.WorkSpecDao;
import model.WorkSpecDao_Impl;

public class ForegroundWorkTracker implements Runnable
{
    public final a_2 processor;
    public final WorkDatabase database;
    public final String workSpecId;

    public ForegroundWorkTracker(a_2 processor, WorkDatabase database, String workSpecId)
    {
        this.processor = processor;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run()
    {
        WorkSpecDao workSpecDao = database.workSpecDao();
        // The cast requires workSpecDao to return a WorkSpecDao_Impl; any other implementation
        // throws ClassCastException.
        WorkSpec workSpec = ((WorkSpecDao_Impl) workSpecDao).getWorkSpec(workSpecId);
        if (workSpec == null || !workSpec.hasConstraints())
        {
            return;
        }
        // The map put, the list add and the call on v all happen while q is held.
        synchronized (processor.q)
        {
            processor.t.put(workSpecId, workSpec);
            processor.u.add(workSpec);
            processor.v.b(processor.u);
        }
    }
}
