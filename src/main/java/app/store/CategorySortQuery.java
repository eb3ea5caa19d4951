/*
 * Takes a RealmQuery and adds the same attempts condition as CategoryQuery, mapping the int
 * category through ActionMapper.toRaw. It then calls g with "timestamp" and 2 and returns the same
 * query object so callers can keep chaining on it.
 */
package app.store;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.RealmQuery;
import mapping.ActionMapper;
import kotlin.jvm.internal.Intrinsics;

public final class CategorySortQuery extends Lambda implements Function1 {
    public final int category;

    public CategorySortQuery(int category) {
        super(1);
        this.category = category;
    }

    @Override
    public Object invoke(Object obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        Intrinsics.checkNotNullParameter(realmQuery, "it");
        realmQuery.a("attempts", ActionMapper.toRaw(this.category));
        realmQuery.g("timestamp", 2);
        return realmQuery;
    }
}
