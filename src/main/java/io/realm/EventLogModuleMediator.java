/*
 * Serves one Realm model, EventLogRecord, stored as "EventLogEntity", with a string primary key
 * from b() and ten further fields. Lookups translate between the class, its stored name and its
 * schema info. c copies all eleven fields of an instance into detached EventLogRecord objects,
 * reusing copies through a caller-supplied map. l writes an instance into a realm, reusing the row
 * that already holds its primary key. A field added to the model needs matching lines in both c
 * and l.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import app.eventlog.model.EventLogRecord;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@RealmModule
class EventLogModuleMediator extends nb.k_2 {
    public static final Set<Class<? extends RealmModel>> modelClasses;

    public EventLogModuleMediator() {
    }

    static {
        HashSet hashSet = new HashSet(1);
        hashSet.add(EventLogRecord.class);
        modelClasses = Collections.unmodifiableSet(hashSet);
    }

    @Override // nb.k_2
    public <E extends RealmModel> E m(Class<E> cls, Object obj, nb.l_2 row, nb.c_2 columnInfo, boolean acceptDefaultValue, List<String> list) {
        // The context is filled before construction, and a() in finally runs on every exit,
        // including the throw for an unknown class.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.v.get();
        try {
            objectContext.b((BaseRealm) obj, row, columnInfo, acceptDefaultValue, list);
            Objects.requireNonNull(cls, "A class extending RealmObject must be provided");
            if (cls.equals(EventLogRecord.class)) {
                return cls.cast(new e1_2());
            }
            throw nb.k_2.g(cls);
        } finally {
            objectContext.a();
        }
    }

    @Override // nb.k_2
    public nb.c_2 b(Class<? extends RealmModel> cls, OsSchemaInfo osSchemaInfo) {
        Objects.requireNonNull(cls, "A class extending RealmObject must be provided");
        if (cls.equals(EventLogRecord.class)) {
            OsObjectSchemaInfo osObjectSchemaInfo = e1_2.n;
            return new e1_2.a_2(osSchemaInfo);
        }
        throw nb.k_2.g(cls);
    }

    @Override // nb.k_2
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> f() {
        HashMap hashMap = new HashMap(1);
        hashMap.put(EventLogRecord.class, e1_2.n);
        return hashMap;
    }

    @Override // nb.k_2
    public String k(Class<? extends RealmModel> cls) {
        if (cls.equals(EventLogRecord.class)) {
            return "EventLogEntity";
        }
        throw nb.k_2.g(cls);
    }

    @Override // nb.k_2
    public Class<? extends RealmModel> e(String str) {
        nb.k_2.a(str);
        if (str.equals("EventLogEntity")) {
            return EventLogRecord.class;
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
        // Matching is on the superclass, and the copy path casts the source to nb.j_2, so a plain
        // EventLogRecord lands in the throw instead.
        Class superclass = realmObject.getClass().getSuperclass();
        if (superclass.equals(EventLogRecord.class)) {
            EventLogRecord eventLogRecord = (EventLogRecord) realmObject;
            OsObjectSchemaInfo osObjectSchemaInfo = e1_2.n;
            // A negative maxDepth gives null; 0 or more gives a copy.
            if (maxDepth < 0) {
                eventLogRecord = null;
            } else {
                EventLogRecord detachedCopy;
                nb.j_2.a_2<RealmModel> cacheData = map.get(eventLogRecord);
                // A first visit stores a new copy with 0 before any field is set. An entry with a
                // positive a is reset to 0 and refilled below, while an entry with a at 0 or less
                // is returned before the copy block and is not refreshed.
                if (cacheData == null) {
                    detachedCopy = new EventLogRecord();
                    map.put(eventLogRecord, new nb.j_2.a_2<>(0, detachedCopy));
                } else if (cacheData.a <= 0) {
                    // A copy cached at this depth or shallower is reused as is
                    detachedCopy = (EventLogRecord) cacheData.b;
                    return (E) superclass.cast(detachedCopy);
                } else {
                    detachedCopy = (EventLogRecord) cacheData.b;
                    cacheData.a = 0;
                }
                // All eleven fields are copied, from the b() key to the n() value. Example: a
                // cached entry (1, copy) is reset to (0, copy) and gets every current field of the
                // source.
                Realm objectRealm = (Realm) ((nb.j_2) eventLogRecord).G().d;
                detachedCopy.d(eventLogRecord.b());
                detachedCopy.y(eventLogRecord.K());
                detachedCopy.f(eventLogRecord.e());
                detachedCopy.p(eventLogRecord.g());
                detachedCopy.F(eventLogRecord.u());
                detachedCopy.J(eventLogRecord.N());
                detachedCopy.E(eventLogRecord.t());
                detachedCopy.B(eventLogRecord.x());
                detachedCopy.l(eventLogRecord.h());
                detachedCopy.c(eventLogRecord.a());
                detachedCopy.i(eventLogRecord.n());
                eventLogRecord = detachedCopy;
            }
            return (E) superclass.cast(eventLogRecord);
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
        if (superclass.equals(EventLogRecord.class)) {
            EventLogRecord eventLogRecord = (EventLogRecord) realmModel;
            OsObjectSchemaInfo osObjectSchemaInfo = e1_2.n;
            // An nb.j_2 instance that passes the T check and whose G().d.p.c equals this realm's
            // p.c returns G().c.F() with nothing written and no map entry.
            if ((eventLogRecord instanceof nb.j_2) && !RealmObject.T(eventLogRecord)) {
                nb.j_2 proxy = (nb.j_2) eventLogRecord;
                if (proxy.G().d != null && proxy.G().d.p.c.equals(realm.p.c)) {
                    return proxy.G().c.F();
                }
            }
            Table table = realm.w.d(EventLogRecord.class);
            long tableNativePtr = table.n;
            s0_2 schema = realm.w;
            // schema.a() runs before schema.g is read; the column info then gives e for the
            // primary key column and f through o for the other ten columns.
            schema.a();
            e1_2.a_2 eventLogEntityColumnInfo = (e1_2.a_2) schema.g.a(EventLogRecord.class);
            long pkColumnKey = eventLogEntityColumnInfo.e;
            String eventId = eventLogRecord.b();
            // Reuse the row holding this primary key, or create one; a null key matches the null-key row
            long objKey = eventId == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnKey) : Table.nativeFindFirstString(tableNativePtr, pkColumnKey, eventId);
            // -1 means no row has this eventId, so a new row is created with it; otherwise every
            // column below overwrites the existing row, which turns a repeated write into an
            // update.
            if (objKey == -1) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, eventId);
            }
            // The row key is recorded before any column is written, so the caller can find the row
            // of each record written in this run.
            map.put(eventLogRecord, Long.valueOf(objKey));
            String category = eventLogRecord.K();
            long categoryColumnKey = eventLogEntityColumnInfo.f;
            // Each of the eight string columns, category through label, follows the same rule: a
            // non-null value is stored as a string and a null clears the column. An update
            // carrying a null field therefore erases what the row held.
            if (category != null) {
                Table.nativeSetString(tableNativePtr, categoryColumnKey, objKey, category, false);
            } else {
                Table.nativeSetNull(tableNativePtr, categoryColumnKey, objKey, false);
            }
            String message = eventLogRecord.e();
            long messageColumnKey = eventLogEntityColumnInfo.g;
            if (message != null) {
                Table.nativeSetString(tableNativePtr, messageColumnKey, objKey, message, false);
            } else {
                Table.nativeSetNull(tableNativePtr, messageColumnKey, objKey, false);
            }
            String source = eventLogRecord.g();
            long sourceColumnKey = eventLogEntityColumnInfo.h;
            if (source != null) {
                Table.nativeSetString(tableNativePtr, sourceColumnKey, objKey, source, false);
            } else {
                Table.nativeSetNull(tableNativePtr, sourceColumnKey, objKey, false);
            }
            String screen = eventLogRecord.u();
            long screenColumnKey = eventLogEntityColumnInfo.i;
            if (screen != null) {
                Table.nativeSetString(tableNativePtr, screenColumnKey, objKey, screen, false);
            } else {
                Table.nativeSetNull(tableNativePtr, screenColumnKey, objKey, false);
            }
            String path = eventLogRecord.N();
            long pathColumnKey = eventLogEntityColumnInfo.j;
            if (path != null) {
                Table.nativeSetString(tableNativePtr, pathColumnKey, objKey, path, false);
            } else {
                Table.nativeSetNull(tableNativePtr, pathColumnKey, objKey, false);
            }
            String event = eventLogRecord.t();
            long eventColumnKey = eventLogEntityColumnInfo.k;
            if (event != null) {
                Table.nativeSetString(tableNativePtr, eventColumnKey, objKey, event, false);
            } else {
                Table.nativeSetNull(tableNativePtr, eventColumnKey, objKey, false);
            }
            String module = eventLogRecord.x();
            long moduleColumnKey = eventLogEntityColumnInfo.l;
            if (module != null) {
                Table.nativeSetString(tableNativePtr, moduleColumnKey, objKey, module, false);
            } else {
                Table.nativeSetNull(tableNativePtr, moduleColumnKey, objKey, false);
            }
            String label = eventLogRecord.h();
            long labelColumnKey = eventLogEntityColumnInfo.m;
            if (label != null) {
                Table.nativeSetString(tableNativePtr, labelColumnKey, objKey, label, false);
            } else {
                Table.nativeSetNull(tableNativePtr, labelColumnKey, objKey, false);
            }
            Date timestamp = eventLogRecord.a();
            long timestampColumnKey = eventLogEntityColumnInfo.n;
            // The date is stored as Date.getTime() milliseconds, so a Date 1500 ms after the epoch
            // is written as 1500; a null date clears the column.
            if (timestamp != null) {
                Table.nativeSetTimestamp(tableNativePtr, timestampColumnKey, objKey, timestamp.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, timestampColumnKey, objKey, false);
            }
            long levelColumnKey = eventLogEntityColumnInfo.o;
            // The level from n() is written with no null branch, unlike every other column, and is
            // the last column set before the row key is returned.
            Table.nativeSetLong(tableNativePtr, levelColumnKey, objKey, eventLogRecord.n(), false);
            return objKey;
        }
        throw nb.k_2.g(superclass);
    }
}
