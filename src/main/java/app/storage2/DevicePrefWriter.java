package app.storage2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.realm.Realm;

import app.eventlog.model.ParameterRecord;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Write callback for DevicePreferences.put. It creates a fresh ParameterRecord keyed by the
 * preference name.
 */
public final class DevicePrefWriter extends Lambda implements Function1 {
    public final String key;
    public final Object value;

    public DevicePrefWriter(final String key, final Object value) {
        super(1);
        this.key = key;
        this.value = value;
    }

    @Override
    public Object invoke(final Object o) {
        Realm realm = (Realm)o;
        Intrinsics.checkNotNullParameter(realm, "it");
        final ParameterRecord entity = new ParameterRecord();
        entity.j(this.key);
        // Every value is stored as text through String.valueOf. A null value is stored as null
        // and reads back that way.
        entity.m(DevicePrefWriter.this.value == null ? null : String.valueOf(DevicePrefWriter.this.value));
        realm.S(entity);
        return Unit.INSTANCE;
    }
}
