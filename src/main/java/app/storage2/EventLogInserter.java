package app.storage2;

import app.eventlog.model.EventLogRecord;

import fc.l_2;

import gc.g_2;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

import vb.j_2;

/**
 * Write callback that stores the single log it holds into the realm it is given.
 */
public final class EventLogInserter extends g_2 implements l_2 {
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
        return j_2.a;
    }
}
