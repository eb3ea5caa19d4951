/*
 * A stateless filter shared through INSTANCE: it calls g on the incoming RealmQuery with the
 * "created" field and 2, and returns the same query. It has the same shape as CategorySortQuery,
 * but uses no category condition.
 */
package app.store;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.RealmQuery;
import kotlin.jvm.internal.Intrinsics;

public final class CreatedSortQuery extends Lambda implements Function1 {
    public static final CreatedSortQuery INSTANCE = new CreatedSortQuery();

    public CreatedSortQuery() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        Intrinsics.checkNotNullParameter(realmQuery, "it");
        realmQuery.g("created", 2);
        return realmQuery;
    }
}
