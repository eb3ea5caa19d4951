/*
 * Holds one EventLog built by the caller; invoke passes it to the given Realm's S method and
 * returns Unit. The Realm argument must not be null, and this is checked first.
 */
package app.store;

import app.event.EventLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;

public final class InsertEventTransaction extends Lambda implements Function1 {
    public final EventLog entry;

    public InsertEventTransaction(EventLog eventLog) {
        super(1);
        this.entry = eventLog;
    }

    @Override
    public Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        realm.S(this.entry);
        return Unit.INSTANCE;
    }
}
