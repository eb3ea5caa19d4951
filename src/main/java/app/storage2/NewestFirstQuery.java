package app.storage2;

import fc.l_2;

import gc.g_2;

import io.realm.RealmQuery;

import kotlin.jvm.internal.Intrinsics;

/**
 * Orders event logs by their creation date
 */
public final class NewestFirstQuery extends g_2 implements l_2 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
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
