package app.store;

import functions.BlockFunction;
import lambdas.LambdaBase;
import io.realm.RealmQuery;
import runtime.Intrinsics;

/**
 * Query block selecting by both serverId and programKey. It matches the same fields as
 * ServerKeyQuery.
 */
public final class ProgramKeyQuery extends LambdaBase implements BlockFunction {
    public final String serverId;
    public final String programKey;

    public ProgramKeyQuery(String serverId, String programKey) {
        super(1);
        this.serverId = serverId;
        this.programKey = programKey;
    }

    @Override
    public Object invoke(Object obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        Intrinsics.checkNotNullParameter(realmQuery, "it");
        // Both conditions must stay so that one pair selects one entry.
        realmQuery.b("serverId", this.serverId);
        realmQuery.b("programKey", this.programKey);
        return realmQuery;
    }
}
