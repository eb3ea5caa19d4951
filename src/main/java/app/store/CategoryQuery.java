package app.store;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.RealmQuery;
import mapping.ActionMapper;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryQuery extends Lambda implements Function1 {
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
        realmQuery.a("attempts", ActionMapper.toRaw(this.category));
        return realmQuery;
    }
}
