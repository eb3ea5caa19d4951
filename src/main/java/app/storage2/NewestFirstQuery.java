/*
 * Filter that first calls c() on the query's a field and then adds a step on "timestamp" with
 * argument 1, returning the same query; INSTANCE is shared because the object holds no state.
 */
package app.storage2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.realm.RealmQuery;

import kotlin.jvm.internal.Intrinsics;

/**
 * Orders event logs by their creation date
 */
public final class NewestFirstQuery extends Lambda implements Function1 {
    public static final NewestFirstQuery INSTANCE = new NewestFirstQuery();

    public NewestFirstQuery() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        final RealmQuery realmQuery = (RealmQuery)o;
        Intrinsics.checkNotNullParameter(realmQuery, "it");
        realmQuery.a.c();
        realmQuery.g("timestamp", 1);
        return realmQuery;
    }
}
