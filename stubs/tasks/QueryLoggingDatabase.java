// Stand-in type for Room's internal QueryInterceptorDatabase (its callback is private): only the query callback that tasks.DispatchRunnable's branch 0 reads.
package tasks;

import androidx.room.RoomDatabase;

public class QueryLoggingDatabase {
    public final RoomDatabase.QueryCallback queryCallback;

    public QueryLoggingDatabase(RoomDatabase.QueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }
}
