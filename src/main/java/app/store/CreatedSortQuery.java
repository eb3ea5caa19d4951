package app.store;

import functions.BlockFunction;
import lambdas.LambdaBase;
import io.realm.RealmQuery;
import runtime.Intrinsics;

/**
 * Stateless, so the shared INSTANCE can be reused for every query.
 */
public final class CreatedSortQuery extends LambdaBase implements BlockFunction {
    public static final CreatedSortQuery INSTANCE = new CreatedSortQuery();

    public CreatedSortQuery() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        Intrinsics.checkNotNullParameter(realmQuery, "it");
        // Only created is named here, with no other condition.
        realmQuery.g("created", 2);
        return realmQuery;
    }
}
