/*
 * Adds two conditions to the incoming RealmQuery, serverId and then programKey, each passed to b,
 * and returns the same query. EntryRepository.findEntry uses it to pick one ScriptEvent by that
 * pair.
 */
package app.store;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.RealmQuery;
import kotlin.jvm.internal.Intrinsics;

public final class ServerKeyQuery extends Lambda implements Function1 {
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
        realmQuery.b("serverId", this.serverId);
        realmQuery.b("programKey", this.programKey);
        return realmQuery;
    }
}
