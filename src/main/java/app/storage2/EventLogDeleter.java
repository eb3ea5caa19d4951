/*
 * Takes a Realm as its argument and, for each record in the given list, looks up the first stored
 * EventLogRecord with the same eventId through EventLogDatabase.query and EventIdQuery. When a
 * match exists, it calls S() on that match.
 */
package app.storage2;

import app.eventlog.model.EventLogRecord;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.realm.Realm;
import io.realm.o0_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class EventLogDeleter extends Lambda implements Function1 {
    public final  List<EventLogRecord> logs;
    public final  EventLogDatabase eventLogDb;

    @SuppressWarnings("unchecked")
    public EventLogDeleter(final List<? extends EventLogRecord> logs, EventLogDatabase db) {
        super(1);
        this.logs = (List<EventLogRecord>) logs;
        this.eventLogDb = db;
    }

    @Override
    public Object invoke(final Object o) {
        final Realm realm = (Realm)o;
        Intrinsics.checkNotNullParameter(realm, "realm");
        for (final EventLogRecord log : this.logs) {
            final o0_2 first = (EventLogRecord) eventLogDb.query(realm, EventLogRecord.class, new EventIdQuery(log)).d();
            // Records with no stored match are skipped, and the loop goes on with the rest of the
            // list.
            if (first != null) {
                first.S();
            }
        }
        return Unit.INSTANCE;
    }
}
