/*
 * Query filter for DevicePreferences.contains: it casts its argument to a RealmQuery, rejects
 * null, adds a condition on the "key" field with the stored key and returns the same query for
 * chaining.
 */
package app.storage2;

import io.realm.RealmQuery;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceKeyExistsMatcher extends Lambda implements Function1 {
    public final String key;

    public DeviceKeyExistsMatcher(final String key) {
        super(1);
        this.key = key;
    }

    @Override
    public Object invoke(final Object o) {
        final RealmQuery query = (RealmQuery)o;
        Intrinsics.checkNotNullParameter(query, "it");
        query.b("key", this.key);
        return query;
    }
}
