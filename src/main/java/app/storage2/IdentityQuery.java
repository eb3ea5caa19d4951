/*
 * Returns its query untouched, so passing it where a filter is required selects whatever the base
 * query selects; INSTANCE is shared because the object holds no state.
 */
package app.storage2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.realm.RealmQuery;

import kotlin.jvm.internal.Intrinsics;

/**
 * Query that leaves the given query unchanged
 */
public final class IdentityQuery extends Lambda implements Function1 {
    public static final IdentityQuery INSTANCE = new IdentityQuery();

    public IdentityQuery() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        final RealmQuery realmQuery = (RealmQuery)o;
        Intrinsics.checkNotNullParameter(realmQuery, "it");
        return realmQuery;
    }
}
