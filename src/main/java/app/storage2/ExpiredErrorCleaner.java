/*
 * Builds a cutoff 30 days before the current moment, runs ExpiredErrorQuery on the event log realm
 * it is given, then calls c().a() on the query result.
 */
package app.storage2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.realm.Realm;

import app.eventlog.model.EventLogRecord;

import java.time.ZonedDateTime;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Deletes error event logs created more than 30 days ago.
 */
public final class ExpiredErrorCleaner extends Lambda implements Function1 {
    public final EventLogDatabase eventLogDb;

    public ExpiredErrorCleaner(EventLogDatabase eventLogDb) {
        super(1);
        this.eventLogDb = eventLogDb;
    }

    @Override
    public Object invoke(Object o) {
        Realm realm = (Realm)o;
        Intrinsics.checkNotNullParameter(realm, "realm");
        // Recomputed on every run from the system clock and default zone, so the cutoff always
        // sits exactly 30 days before the call.
        ZonedDateTime expiredDate = ZonedDateTime.now().minusDays(30L);
        EventLogDatabase database = this.eventLogDb;
        database.query(realm, EventLogRecord.class, new ExpiredErrorQuery(expiredDate)).c().a();
        return Unit.INSTANCE;
    }
}
