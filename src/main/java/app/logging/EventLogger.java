/*
 * Records log events by writing an EventLog row into the Realm database with the "core" config,
 * then forwarding the tag and exception to PlatformLog. logInfo, reportError and
 * reportErrorWithProperties each build a property map and hand it to saveEvent. saveEvent turns
 * the exception into stack-trace text and the map into a details string before storing them.
 */
package app.logging;

import com.fenlanor.platform.generated.core.EventLogType;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import app.config.ConfigCache;
import app.event.EventLog;
import app.store.InsertEventTransaction;
import io.realm.Realm;
import platform.log.PlatformLog;
import kotlin.jvm.internal.Intrinsics;

public class EventLogger {
    /**
     * The three shared loggers are built the same way and behave identically.
     */
    public static final EventLogger defaultLogger = new EventLogger();
    public static final EventLogger errorLogger = new EventLogger();
    public static final EventLogger traceLogger = new EventLogger();

    /**
     * When bit 4 is set in mask, the given properties are replaced with an empty map. For example,
     * mask 4 logs no properties and mask 0 logs the ones passed. logger must not be null.
     */
    public static void logInfo(EventLogger logger, String tag, int category, Map properties, int mask) {
        Map properties2 = (mask & 4) != 0 ? new LinkedHashMap() : properties;
        Objects.requireNonNull(logger);
        Intrinsics.checkNotNullParameter(tag, "message");
        nc.x.b(category);
        Intrinsics.checkNotNullParameter(properties2, "properties");
        logger.saveEvent(tag, category, EventLogType.INFO, properties2, null);
    }

    public String reportError(String message, int category, Exception ex) {
        Intrinsics.checkNotNullParameter(message, "message");
        nc.x.b(category);
        // The random id is stored as the EventId property and returned, so callers can refer to
        // this logged event.
        String guid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(guid, "randomUUID().toString()");
        saveEvent(message, category, EventLogType.ERROR, m7.b_2.u(new kotlin.Pair<>("EventId", guid)), ex);
        return guid;
    }

    public String reportErrorWithProperties(String message, int category, Map properties, Exception ex) {
        Intrinsics.checkNotNullParameter(message, "message");
        nc.x.b(category);
        Intrinsics.checkNotNullParameter(properties, "properties");
        String guid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(guid, "randomUUID().toString()");
        // EventId is put first, then each caller entry. A caller key "EventId" would replace the
        // generated id in the stored details, while the returned guid stays the same.
        Map dict = wb.r_2.I(new kotlin.Pair<>("EventId", guid));
        for (Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            String text;
            // A null value is stored as an empty string.
            if (value == null || (text = value.toString()) == null) {
                text = "";
            }
            dict.put(key, text);
        }
        saveEvent(message, category, EventLogType.ERROR, dict, ex);
        return guid;
    }

    public void saveEvent(String tag, int category, EventLogType type, Map properties, Exception ex) {
        EventLog e = new EventLog();
        Intrinsics.checkNotNullParameter(tag, "<set-?>");
        e.tag = tag;
        nc.x.b(category);
        // Stores category minus one, so category 1 gives 0.
        e.attempts = category - 1;
        Intrinsics.checkNotNullParameter(type, "value");
        e.type = type.getRaw();
        if (ex != null) {
            StringWriter sw = new StringWriter();
            // The full stack trace text goes into source. Without an exception, source is an empty
            // string.
            ex.printStackTrace(new PrintWriter(sw));
            String stringAsFormattedException = sw.toString();
            Intrinsics.checkNotNullExpressionValue(stringAsFormattedException, "sw.toString()");
            e.source = stringAsFormattedException;
        } else {
            e.source = new String();
        }

        String message = new String();
        // Each entry adds a line of the form "\n- key = value". For example, {EventId=abc} gives
        // "\n- EventId = abc". An empty map leaves details empty, and a null value prints as
        // "null".
        for (Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
            String v = String.valueOf(entry.getValue());
            message += "\n- " + entry.getKey() + " = " + v;
        }
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        e.details = message;

        InsertEventTransaction transaction = new InsertEventTransaction(e);

        // Stores the event in the core database
        ConfigCache cache = ConfigCache.INSTANCE;
        // Opens the core database, runs the insert inside a begin/commit transaction, then closes
        // it.
        io.realm.a_2 realm = Realm.I(ConfigCache.getReadyConfig("core"));
        Intrinsics.checkNotNullExpressionValue(realm, "getInstance(DbContext.getConfig(DbConfigId.CORE))");
        realm.c();
        realm.r.beginTransaction();
        transaction.invoke(realm);
        realm.c();
        realm.r.commitTransaction();
        realm.close();

        // The exception passed on may be null for info events.
        PlatformLog.companion.logError(tag, ex);
    }

}
