package app.store;

import functions.BlockFunction;
import lambdas.LambdaBase;
import io.realm.RealmQuery;
import mapping.ActionMapper;
import runtime.Intrinsics;

/**
 * Same category condition as CategoryQuery, plus a call on created.
 */
public final class CategorySortQuery extends LambdaBase implements BlockFunction {
    public final int category;

    public CategorySortQuery(int category) {
        super(1);
        this.category = category;
    }

    @Override
    public Object invoke(Object obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        Intrinsics.checkNotNullParameter(realmQuery, "it");
        // Keep this in step with CategoryQuery so the listing and the delete match the same
        // entries.
        realmQuery.a("categoryRaw", ActionMapper.toRaw(this.category));
        realmQuery.g("created", 2);
        return realmQuery;
    }
}
