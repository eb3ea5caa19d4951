/*
 * Serves one Realm model, PropertyRecord, stored under the name "CorePrefEntity", whose records
 * carry a string primary key from k() and a string value from o(). Besides the class and name
 * lookups, it builds detached copies in c and writes records into a realm in l, both inline. c
 * copies the key and value of a given instance into new PropertyRecord objects. l goes the other
 * way, looking rows up by primary key, so writing a record again updates its row instead of adding
 * one.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import app.eventlog.model.PropertyRecord;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@RealmModule
class DefaultCoreModuleMediator extends nb.k_2 {
    public static final Set<Class<? extends RealmModel>> modelClasses;

    public DefaultCoreModuleMediator() {
    }

    static {
        HashSet hashSet = new HashSet(1);
        hashSet.add(PropertyRecord.class);
        modelClasses = Collections.unmodifiableSet(hashSet);
    }

    @Override // nb.k_2
    public <E extends RealmModel> E m(Class<E> cls, Object obj, nb.l_2 row, nb.c_2 columnInfo, boolean acceptDefaultValue, List<String> list) {
        // The context is loaded before the constructor runs, and a() in finally runs even when an
        // unknown class throws.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.v.get();
        try {
            objectContext.b((BaseRealm) obj, row, columnInfo, acceptDefaultValue, list);
            Objects.requireNonNull(cls, "A class extending RealmObject must be provided");
            if (cls.equals(PropertyRecord.class)) {
                return cls.cast(new a1_2());
            }
            throw nb.k_2.g(cls);
        } finally {
            objectContext.a();
        }
    }

    @Override // nb.k_2
    public nb.c_2 b(Class<? extends RealmModel> cls, OsSchemaInfo osSchemaInfo) {
        Objects.requireNonNull(cls, "A class extending RealmObject must be provided");
        if (cls.equals(PropertyRecord.class)) {
            OsObjectSchemaInfo osObjectSchemaInfo = a1_2.e;
            return new a1_2.a_2(osSchemaInfo);
        }
        throw nb.k_2.g(cls);
    }

    @Override // nb.k_2
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> f() {
        HashMap hashMap = new HashMap(1);
        hashMap.put(PropertyRecord.class, a1_2.e);
        return hashMap;
    }

    @Override // nb.k_2
    public String k(Class<? extends RealmModel> cls) {
        if (cls.equals(PropertyRecord.class)) {
            return "CorePrefEntity";
        }
        throw nb.k_2.g(cls);
    }

    @Override // nb.k_2
    public Class<? extends RealmModel> e(String str) {
        nb.k_2.a(str);
        if (str.equals("CorePrefEntity")) {
            return PropertyRecord.class;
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
        // Only an instance whose runtime class directly extends PropertyRecord matches; a plain
        // PropertyRecord has Object as its superclass and lands in the throw.
        Class superclass = realmObject.getClass().getSuperclass();
        if (superclass.equals(PropertyRecord.class)) {
            PropertyRecord propertyRecord = (PropertyRecord) realmObject;
            OsObjectSchemaInfo osObjectSchemaInfo = a1_2.e;
            // A negative maxDepth yields null instead of a copy. The map is shared across one
            // copying run: a first visit stores the new copy with 0 before its fields are filled,
            // so a later visit of the same source with the same map gets that same object back.
            if (maxDepth < 0) {
                propertyRecord = null;
            } else {
                nb.j_2.a_2<RealmModel> cacheData = map.get(propertyRecord);
                if (cacheData == null) {
                    PropertyRecord detachedCopy = new PropertyRecord();
                    map.put(propertyRecord, new nb.j_2.a_2<>(0, detachedCopy));
                    Realm objectRealm = (Realm) ((nb.j_2) propertyRecord).G().d;
                    detachedCopy.j(propertyRecord.k());
                    detachedCopy.m(propertyRecord.o());
                    propertyRecord = detachedCopy;
                } else if (cacheData.a <= 0) {
                    // A copy cached at this depth or shallower is reused as is
                    propertyRecord = (PropertyRecord) cacheData.b;
                } else {
                    // An entry with a positive a is reused but refreshed: a is set to 0 and the
                    // key and value are copied again, so a cached (2, copy) becomes (0, copy)
                    // holding the source's current fields.
                    PropertyRecord cachedCopy = (PropertyRecord) cacheData.b;
                    cacheData.a = 0;
                    Realm objectRealm = (Realm) ((nb.j_2) propertyRecord).G().d;
                    cachedCopy.j(propertyRecord.k());
                    cachedCopy.m(propertyRecord.o());
                    propertyRecord = cachedCopy;
                }
            }
            return (E) superclass.cast(propertyRecord);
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
        if (superclass.equals(PropertyRecord.class)) {
            PropertyRecord propertyRecord = (PropertyRecord) realmModel;
            OsObjectSchemaInfo osObjectSchemaInfo = a1_2.e;
            // An nb.j_2 instance that passes the T check and whose G().d has the same p.c as this
            // realm is not written; the key from G().c.F() is returned and no map entry is added.
            if ((propertyRecord instanceof nb.j_2) && !RealmObject.T(propertyRecord)) {
                nb.j_2 proxy = (nb.j_2) propertyRecord;
                if (proxy.G().d != null && proxy.G().d.p.c.equals(realm.p.c)) {
                    return proxy.G().c.F();
                }
            }
            Table table = realm.w.d(PropertyRecord.class);
            long tableNativePtr = table.n;
            s0_2 schema = realm.w;
            // schema.a() runs before schema.g is read; the column info then gives e for the
            // primary key column and f for the value column.
            schema.a();
            a1_2.a_2 corePrefEntityColumnInfo = (a1_2.a_2) schema.g.a(PropertyRecord.class);
            long pkColumnKey = corePrefEntityColumnInfo.e;
            String name = propertyRecord.k();
            // Reuse the row holding this primary key, or create one; a null key reuses the null-key row
            long objKey = name == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnKey) : Table.nativeFindFirstString(tableNativePtr, pkColumnKey, name);
            // -1 means no row holds this key, so a row is created with it. Example: writing
            // ("theme", "dark") when a "theme" row exists at key 7 reuses 7 and only rewrites the
            // value column, so repeated writes never add rows.
            if (objKey == -1) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, name);
            }
            // The source is mapped to its row key before the value is written, so the caller can
            // find the row of each record written in this run.
            map.put(propertyRecord, Long.valueOf(objKey));
            String value = propertyRecord.o();
            long valueColumnKey = corePrefEntityColumnInfo.f;
            // A null value clears the column through nativeSetNull, so updating with a null value
            // erases the stored string.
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
