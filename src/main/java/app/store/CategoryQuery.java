package app.store;

import functions.BlockFunction;
import lambdas.LambdaBase;
import io.realm.RealmQuery;
import mapping.ActionMapper;
import runtime.Intrinsics;

public final class CategoryQuery extends LambdaBase implements BlockFunction {
    public final int category;

    public CategoryQuery(int category) {
        super(1);
        this.category = category;
    }

    @Override
    public Object invoke(Object obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        Intrinsics.checkNotNullParameter(realmQuery, "it");
        // The int is mapped with ActionMapper.toRaw because the field named is categoryRaw.
        realmQuery.a("categoryRaw", ActionMapper.toRaw(this.category));
        return realmQuery;
    }
}
