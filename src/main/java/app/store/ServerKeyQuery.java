package app.store;

import functions.BlockFunction;
import lambdas.LambdaBase;
import io.realm.RealmQuery;
import runtime.Intrinsics;

/**
 * Query block used by EntryRepository.findEntry. The serverId and programKey pair identifies an
 * entry.
 */
public final class ServerKeyQuery extends LambdaBase implements BlockFunction {
    public final String serverId;
    public final String programKey;

    public ServerKeyQuery(String serverId, String programKey) {
        super(1);
        this.serverId = serverId;
        this.programKey = programKey;
    }

    @Override
    public Object invoke(Object obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        Intrinsics.checkNotNullParameter(realmQuery, "it");
        // Removing either condition would let lookups and upserts hit another program's entry.
        realmQuery.b("serverId", this.serverId);
        realmQuery.b("programKey", this.programKey);
        return realmQuery;
    }
}
