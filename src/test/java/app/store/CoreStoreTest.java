/*
 * Tests the app event log kept on the core Realm through CoreRealmProvider, using transaction
 * objects for insert, removal of expired errors and removal of a category. The core configuration
 * is registered in ConfigCache before each test and cleared after. Four records are written: three
 * in category 1, of different types and ages, and one in category 2. The query results are checked
 * after each purge.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.config.ConfigCache;
import app.event.EventLog;

import com.fenlanor.platform.generated.core.EventLogType;

import io.realm.RealmConfiguration;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app log on the "core" Realm. */
@RunWith(RobolectricTestRunner.class)
public class CoreStoreTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void ready() throws Exception {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(RuntimeEnvironment.getApplication());
        builder.a = tmp.newFolder("core");
        builder.b = "core.realm";
        ConfigCache.readyConfigs.put("core", builder.b());
    }

    @After
    public void forget() {
        ConfigCache.readyConfigs.clear();
    }

    /**
     * The category reaches the record only as attempts = category - 1, so category 1 gives 0. The
     * age is subtracted from now: 5 days is 5 * 86,400,000 ms. The long ageDays keeps that product
     * from overflowing int.
     */
    private static EventLog log(int category, EventLogType type, long ageDays) {
        EventLog log = new EventLog();
        log.attempts = category - 1;
        log.type = type.getRaw();
        log.timestamp = new Date(System.currentTimeMillis() - ageDays * 24 * 3600 * 1000);
        return log;
    }

    @Test
    public void appLogListsByCategoryNewestFirstAndPurgesOldErrorsAndCategories() throws Exception {
        CoreRealmProvider provider = new CoreRealmProvider();
        for (EventLog log : Arrays.asList(log(1, EventLogType.INFO, 5), log(1, EventLogType.ERROR, 4),
                log(1, EventLogType.ERROR, 1), log(2, EventLogType.INFO, 0))) {
            provider.execute(new InsertEventTransaction(log));
        }
        // Category 1 holds three records, listed newest first.
        List<EventLog> first = provider.query(EventLog.class, new CategorySortQuery(1));
        assertEquals(3, first.size());
        assertTrue(first.get(0).timestamp.after(first.get(1).timestamp));

        // The purge drops one of the two category-1 errors, leaving two records.
        provider.execute(new DeleteExpiredErrorsTransaction(provider));
        assertEquals(2, provider.query(EventLog.class, new CategorySortQuery(1)).size());
        // Deleting category 1 leaves the category 2 record in place.
        provider.execute(new DeleteCategoryTransaction(provider, 1));
        assertTrue(provider.query(EventLog.class, new CategorySortQuery(1)).isEmpty());
        assertNotNull(provider.query(EventLog.class, new CategorySortQuery(2)).get(0));
    }
}
