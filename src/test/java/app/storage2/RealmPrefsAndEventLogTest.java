/*
 * Tests the core and device preference stores and the event log on Realm configurations that the
 * test registers in ConfigCache.readyConfigs under an id. ready builds a configuration over a
 * fresh temporary folder per id and puts it in that map, and forget empties the map after every
 * test. The core test shows the prefs act differently before their configuration is registered.
 */
package app.storage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.config.ConfigCache;
import app.eventlog.model.EventLogRecord;

import com.fenlanor.platform.generated.core.EventLogType;

import io.realm.RealmConfiguration;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "core" and "device" key/value prefs and the SDK event log, on the Realm configs the app registers. */
@RunWith(RobolectricTestRunner.class)
public class RealmPrefsAndEventLogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Registers a configuration built over a new temporary folder for id. The stores wait for this
     * registration, as the core prefs test shows.
     */
    private void ready(String id) throws Exception {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(RuntimeEnvironment.getApplication());
        builder.a = tmp.newFolder(id);
        builder.b = id + ".realm";
        ConfigCache.readyConfigs.put(id, builder.b());
    }

    @After
    public void forget() {
        // Clears the registered configurations so each test starts with none ready.
        ConfigCache.readyConfigs.clear();
    }

    @Test
    public void corePrefsStoreTheDefaultOnlyOnceTheConfigIsReady() throws Exception {
        CorePreferences core = new CorePreferences();
        // Before core is registered, the default is returned but not stored: after ready, contains
        // is still false.
        assertEquals("off", core.getString("mode", "off"));
        ready("core");
        assertFalse(core.contains("mode"));
        // Once ready, the first miss stores off, so a later default of on is ignored.
        assertEquals("off", core.getString("mode", "off"));
        assertEquals("off", core.getString("mode", "on"));
        // putValue accepts a non-string, and getString returns its text, so 3 reads back as "3".
        core.putValue("mode", 3);
        assertEquals("3", core.getString("mode", "on"));
        assertTrue(core.contains("mode"));
        // A null default is stored as null, not as the text "null".
        core.getString("token", null);
        assertNull(core.getString("token", null));
    }

    @Test
    public void devicePrefsKeepValuesByKey() throws Exception {
        ready("device");
        DevicePreferences device = new DevicePreferences();
        assertEquals("a", device.getString("server", "a"));
        device.putValue("server", "b");
        assertEquals("b", device.getString("server", "a"));
        assertTrue(device.contains("server"));
        // Same null rule as the core prefs: a missing key read with a null default reads back
        // null.
        device.getString("token", null);
        assertNull(device.getString("token", null));
    }

    @Test
    public void eventLogListsOldestFirstAndDeletesUploadedAndMonthOldErrors() throws Exception {
        ready("eventlog");
        EventLogDatabase log = new EventLogDatabase();
        EventLogRecord old = new EventLogRecord();
        // 31L keeps the product in long arithmetic. 31 * 24 * 3600 * 1000 = 2,678,400,000, which
        // is more than an int can hold.
        old.c(new Date(System.currentTimeMillis() - 31L * 24 * 3600 * 1000));
        old.i(EventLogType.ERROR.getRaw());
        EventLogRecord oldInfo = new EventLogRecord();
        oldInfo.c(old.a());
        EventLogRecord recent = new EventLogRecord();
        recent.i(EventLogType.ERROR.getRaw());
        // The write order recent, old, oldInfo differs from the order the query must return.
        for (EventLogRecord record : Arrays.asList(recent, old, oldInfo)) {
            log.write(new EventLogInserter(record));
        }
        List<EventLogRecord> all = log.query(EventLogRecord.class, NewestFirstQuery.INSTANCE);
        assertEquals(3, all.size());
        assertTrue(all.get(0).a().before(all.get(2).a()));

        // After the cleaner and an explicit delete of oldInfo, only recent remains. So old, the
        // ERROR record built with a date 31 days back, is what the cleaner removes.
        log.write(new ExpiredErrorCleaner(log));
        log.write(new EventLogDeleter(Arrays.asList(oldInfo), log));
        List<EventLogRecord> left = log.query(EventLogRecord.class, IdentityQuery.INSTANCE);
        assertEquals(1, left.size());
        assertEquals(recent.b(), left.get(0).b());
    }
}
