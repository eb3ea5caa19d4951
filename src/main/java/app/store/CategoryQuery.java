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
        // The category is stored in the attempts field as its raw value, so the int is mapped with
        // ActionMapper.toRaw.
        realmQuery.a("attempts", ActionMapper.toRaw(this.category));
        return realmQuery;
    }
}
