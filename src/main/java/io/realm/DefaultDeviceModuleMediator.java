/*
 * Serves one Realm model, ParameterRecord, stored under the name "DevicePrefEntity", with a string
 * primary key read through k() and a string value read through o(). Lookups translate between the
 * class, its stored name and its schema info. c turns an instance into detached ParameterRecord
 * copies, using a caller-supplied map to reuse copies, and l writes an instance into a realm. l
 * looks up the row by primary key before creating one, so the same key always lands on one row.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import app.eventlog.model.ParameterRecord;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@RealmModule
class DefaultDeviceModuleMediator extends nb.k_2 {
    public static final Set<Class<? extends RealmModel>> modelClasses;

    public DefaultDeviceModuleMediator() {
    }

    static {
        HashSet hashSet = new HashSet(1);
        hashSet.add(ParameterRecord.class);
        modelClasses = Collections.unmodifiableSet(hashSet);
    }

    @Override // nb.k_2
    public <E extends RealmModel> E m(Class<E> cls, Object obj, nb.l_2 row, nb.c_2 columnInfo, boolean acceptDefaultValue, List<String> list) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.v.get();
        try {
            // The context receives the realm, row, column info and list before construction, and
            // the finally block calls a() whether a ParameterRecord is returned or an unknown
            // class throws.
            objectContext.b((BaseRealm) obj, row, columnInfo, acceptDefaultValue, list);
            Objects.requireNonNull(cls, "A class extending RealmObject must be provided");
            if (cls.equals(ParameterRecord.class)) {
                return cls.cast(new c1_2());
            }
            throw nb.k_2.g(cls);
        } finally {
            objectContext.a();
        }
    }

    @Override // nb.k_2
    public nb.c_2 b(Class<? extends RealmModel> cls, OsSchemaInfo osSchemaInfo) {
        Objects.requireNonNull(cls, "A class extending RealmObject must be provided");
        if (cls.equals(ParameterRecord.class)) {
            OsObjectSchemaInfo osObjectSchemaInfo = c1_2.e;
            return new c1_2.a_2(osSchemaInfo);
        }
        throw nb.k_2.g(cls);
    }

    @Override // nb.k_2
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> f() {
        HashMap hashMap = new HashMap(1);
        hashMap.put(ParameterRecord.class, c1_2.e);
        return hashMap;
    }

    @Override // nb.k_2
    public String k(Class<? extends RealmModel> cls) {
        // Must mirror e: ParameterRecord and "DevicePrefEntity" map to each other, and any other
        // class throws the exception from nb.k_2.g.
        if (cls.equals(ParameterRecord.class)) {
            return "DevicePrefEntity";
        }
        throw nb.k_2.g(cls);
    }

    @Override // nb.k_2
    public Class<? extends RealmModel> e(String str) {
        nb.k_2.a(str);
        if (str.equals("DevicePrefEntity")) {
            return ParameterRecord.class;
        }
        throw nb.k_2.h(str);
    }

    @Override // nb.k_2
    public Set<Class<? extends RealmModel>> i() {
        return modelClasses;
    }

    @Override // nb.k_2
    public boolean n() {
        return true;
    }

    @Override // nb.k_2
    public <E extends RealmModel> E c(E realmObject, int maxDepth, Map<RealmModel, nb.j_2.a_2<RealmModel>> map) {
        // The match is on the superclass, and the copy path casts the source to nb.j_2, so only a
        // subclass of ParameterRecord is accepted; a plain ParameterRecord throws.
        Class superclass = realmObject.getClass().getSuperclass();
        if (superclass.equals(ParameterRecord.class)) {
            ParameterRecord parameterRecord = (ParameterRecord) realmObject;
            OsObjectSchemaInfo osObjectSchemaInfo = c1_2.e;
            // A maxDepth below 0 returns null. Example: maxDepth -1 gives null, while maxDepth 0
            // on an unseen source gives a new copy with its key and value, stored in the map as
            // (0, copy).
            if (maxDepth < 0) {
                parameterRecord = null;
            } else {
                nb.j_2.a_2<RealmModel> cacheData = map.get(parameterRecord);
                if (cacheData == null) {
                    // The entry is stored before the fields are copied, so the map already points
                    // at this copy while it is being filled.
                    ParameterRecord detachedCopy = new ParameterRecord();
                    map.put(parameterRecord, new nb.j_2.a_2<>(0, detachedCopy));
                    Realm objectRealm = (Realm) ((nb.j_2) parameterRecord).G().d;
                    detachedCopy.j(parameterRecord.k());
                    detachedCopy.m(parameterRecord.o());
                    parameterRecord = detachedCopy;
                } else if (cacheData.a <= 0) {
                    // A copy cached at this depth or shallower is reused as is
                    parameterRecord = (ParameterRecord) cacheData.b;
                } else {
                    // A cached copy whose a is positive is brought up to date: a drops to 0 and
                    // both fields are copied over again from the source.
                    ParameterRecord cachedCopy = (ParameterRecord) cacheData.b;
                    cacheData.a = 0;
                    Realm objectRealm = (Realm) ((nb.j_2) parameterRecord).G().d;
                    cachedCopy.j(parameterRecord.k());
                    cachedCopy.m(parameterRecord.o());
                    parameterRecord = cachedCopy;
                }
            }
            return (E) superclass.cast(parameterRecord);
        }
        throw nb.k_2.g(superclass);
    }

    @Override // nb.k_2
    public long l(Realm realm, RealmModel realmModel, Map<RealmModel, Long> map) {
        Class<?> superclass;
        if (realmModel instanceof nb.j_2) {
            superclass = realmModel.getClass().getSuperclass();
        } else {
            superclass = realmModel.getClass();
        }
        if (superclass.equals(ParameterRecord.class)) {
            ParameterRecord parameterRecord = (ParameterRecord) realmModel;
            OsObjectSchemaInfo osObjectSchemaInfo = c1_2.e;
            // An nb.j_2 instance that passes the T check and whose G().d.p.c equals this realm's
            // p.c returns G().c.F() at once, with no column write and no map entry.
            if ((parameterRecord instanceof nb.j_2) && !RealmObject.T(parameterRecord)) {
                nb.j_2 proxy = (nb.j_2) parameterRecord;
                if (proxy.G().d != null && proxy.G().d.p.c.equals(realm.p.c)) {
                    return proxy.G().c.F();
                }
            }
            Table table = realm.w.d(ParameterRecord.class);
            long tableNativePtr = table.n;
            s0_2 schema = realm.w;
            // schema.a() is called before schema.g is read; the column info's e is the primary key
            // column and f the value column.
            schema.a();
            c1_2.a_2 devicePrefEntityColumnInfo = (c1_2.a_2) schema.g.a(ParameterRecord.class);
            long pkColumnKey = devicePrefEntityColumnInfo.e;
            String key = parameterRecord.k();
            // Reuse the row holding this primary key, or create one; a null key reuses the null-key row
            long objKey = key == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnKey) : Table.nativeFindFirstString(tableNativePtr, pkColumnKey, key);
            // No match gives -1, and then a row is created holding the key. With key "lang"
            // already at row 12, the value is written into row 12 and 12 is returned.
            if (objKey == -1) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, key);
            }
            // Recorded before the value column is written, so the map ties each source object to
            // the row it went into.
            map.put(parameterRecord, Long.valueOf(objKey));
            String value = parameterRecord.o();
            long valueColumnKey = devicePrefEntityColumnInfo.f;
            // A null value is written as null rather than skipped, so it replaces whatever string
            // the row held.
            if (value != null) {
                Table.nativeSetString(tableNativePtr, valueColumnKey, objKey, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, valueColumnKey, objKey, false);
            }
            return objKey;
        }
        throw nb.k_2.g(superclass);
    }
}
