package app.store;

import app.event.EventLog;
import base.Unit;
import functions.BlockFunction;
import lambdas.LambdaBase;
import io.realm.Realm;
import runtime.Intrinsics;

/**
 * Transaction body that writes the EventLog given at construction into the realm passed in.
 */
public final class InsertEventTransaction extends LambdaBase implements BlockFunction {
    public final EventLog entry;

    public InsertEventTransaction(EventLog eventLog) {
        super(1);
        this.entry = eventLog;
    }

    @Override
    public Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        // The entry is passed to the realm as it stands.
        realm.S(this.entry);
        return Unit.INSTANCE;
    }
}
