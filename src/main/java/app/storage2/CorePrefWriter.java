package app.storage2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.realm.Realm;

import app.eventlog.model.PropertyRecord;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Write callback for CorePreferences.put. It builds a fresh PropertyRecord from the key and value
 * it holds.
 */
public final class CorePrefWriter extends Lambda implements Function1 {
    public final  String key;
    public final  Object value;

    public CorePrefWriter(final String key, final Object value) {
        super(1);
        this.key = key;
        this.value = value;
    }

    @Override
    public Object invoke(final Object o) {
        Realm realm = (Realm)o;
        Intrinsics.checkNotNullParameter(realm, "it");
        final PropertyRecord entity = new PropertyRecord();
        entity.j(this.key);
        // Every value is stored as text through String.valueOf. A null value is stored as null
        // and reads back that way.
        entity.m(CorePrefWriter.this.value == null ? null : String.valueOf(CorePrefWriter.this.value));
        realm.S(entity);
        return Unit.INSTANCE;
    }
}
