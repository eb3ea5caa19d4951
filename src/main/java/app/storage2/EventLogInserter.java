/*
 * Block that takes a Realm, hands the captured EventLogRecord to realm.S and returns Unit; a null
 * realm argument throws before anything is passed on.
 */
package app.storage2;

import app.eventlog.model.EventLogRecord;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class EventLogInserter extends Lambda implements Function1 {
    public final  EventLogRecord log;

    public EventLogInserter(final EventLogRecord log) {
        super(1);
        this.log = log;
    }

    @Override
    public Object invoke(final Object o) {
        final Realm realm = (Realm)o;
        Intrinsics.checkNotNullParameter(realm, "realm");
        realm.S(this.log);
        return Unit.INSTANCE;
    }
}
