package app.storage2;

import io.realm.RealmQuery;

import fc.l_2;

import gc.g_2;

import r7.j4_2;

/**
 * Filter on the "name" field (a PropertyRecord's key), used by getString to find one PropertyRecord.
 */
public final class CoreKeyMatcher extends g_2 implements l_2 {
    public final  String key;

    public CoreKeyMatcher(final String key) {
        super(1);
        this.key = key;
    }

    @Override
    public Object invoke(final Object o) {
        final RealmQuery query = (RealmQuery)o;
        j4_2.f(query, "it");
        query.b("name", this.key);
        return query;
    }
}
