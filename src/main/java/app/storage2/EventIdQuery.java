/*
 * Query filter that adds a condition on the "eventId" field, using the value returned by b() of
 * the captured record; EventLogDeleter uses it to find each record's stored counterpart.
 */
package app.storage2;

import app.eventlog.model.EventLogRecord;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.realm.RealmQuery;

import kotlin.jvm.internal.Intrinsics;

public final class EventIdQuery extends Lambda implements Function1 {
    public final  EventLogRecord log;

    public EventIdQuery(final EventLogRecord log) {
        super(1);
        this.log = log;
    }

    @Override
    public Object invoke(final Object o) {
        final RealmQuery realmQuery = (RealmQuery)o;
        Intrinsics.checkNotNullParameter(realmQuery, "it");
        realmQuery.b("eventId", this.log.b());
        return realmQuery;
    }
}
