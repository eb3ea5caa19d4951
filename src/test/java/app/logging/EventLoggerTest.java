/*
 * Checks that the error and info loggers write EventLog rows to the Realm configuration registered
 * under "core" in ConfigCache.readyConfigs, and which fields each call fills.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.config.ConfigCache;
import app.event.EventLog;

import com.fenlanor.platform.generated.core.EventLogType;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {

    @Test
    public void errorsAndInfoAreStoredInTheCoreStore() {
        Application app = RuntimeEnvironment.getApplication();
        Realm.P(app, "");
        RealmConfiguration core = new RealmConfiguration.Builder(app).b();
        // Registered before any report call, because the rows are read back from this same
        // configuration.
        ConfigCache.readyConfigs.put("core", core);

        // reportError returns an id, which the stored row's details must carry as "\n- EventId =
        // <id>".
        String id = EventLogger.errorLogger.reportError("Sync failed", 2, new IllegalStateException("boom"));
        EventLogger.errorLogger.reportErrorWithProperties("Upload failed", 1, Map.of("Screen", "Main"), null);
        // Even with a property map, this info row is expected to keep empty details.
        EventLogger.logInfo(EventLogger.defaultLogger, "Started", 1, Map.of("ignored", "yes"), 4);

        // Rows are expected in write order: the error, the error with properties, then the info
        // entry.
        List<EventLog> logs = Realm.getInstance(core).where(EventLog.class).c();
        assertEquals(3, logs.size());
        EventLog error = logs.get(0);
        assertEquals("Sync failed", error.tag);
        assertEquals(EventLogType.ERROR.getRaw(), error.type);
        assertEquals(1, error.attempts);
        assertEquals("\n- EventId = " + id, error.details);
        assertTrue(error.source.contains("IllegalStateException: boom"));
        assertTrue(logs.get(1).details.contains("- Screen = Main"));
        // With a null throwable the source is an empty string, not null.
        assertEquals("", logs.get(1).source);
        assertEquals(EventLogType.INFO.getRaw(), logs.get(2).type);
        assertEquals("", logs.get(2).details);
    }
}
