/*
 * Maps two Realm model classes, ScriptEvent and EventLog, to their stored table names and schema
 * details, and sends instance creation, detached copies and writes on to per-class helpers. Each
 * method compares the given class or name with the two known entries and throws for anything else.
 * Adding a model means adding a branch to every method and to the static set, so that the set, the
 * map from f and the name pairs in k and e keep listing the same classes.
 */
package io.realm;

import app.event.EventLog;
import app.event.ScriptEvent;
import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@RealmModule
class CoreModuleMediator extends nb.k_2 {
    /**
     * Fixed at class load from a two-entry HashSet wrapped read-only; i returns this same instance
     * on every call.
     */
    public static final Set<Class<? extends RealmModel>> modelClasses;

    public CoreModuleMediator() {
    }

    static {
        HashSet hashSet = new HashSet(2);
        hashSet.add(ScriptEvent.class);
        hashSet.add(EventLog.class);
        modelClasses = Collections.unmodifiableSet(hashSet);
    }

    @Override // nb.k_2
    public <E extends RealmModel> E m(Class<E> cls, Object obj, nb.l_2 row, nb.c_2 columnInfo, boolean acceptDefaultValue, List<String> list) {
        // The context is given the realm, row and column info before the object is built, and a()
        // in the finally block runs on every exit, including when an unknown class throws.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.v.get();
        try {
            objectContext.b((BaseRealm) obj, row, columnInfo, acceptDefaultValue, list);
            Objects.requireNonNull(cls, "A class extending RealmObject must be provided");
            if (cls.equals(ScriptEvent.class)) {
                return cls.cast(new y0_2());
            }
            if (cls.equals(EventLog.class)) {
                return cls.cast(new w0());
            }
            throw nb.k_2.g(cls);
        } finally {
            objectContext.a();
        }
    }

    @Override // nb.k_2
    public nb.c_2 b(Class<? extends RealmModel> cls, OsSchemaInfo osSchemaInfo) {
        Objects.requireNonNull(cls, "A class extending RealmObject must be provided");
        if (cls.equals(ScriptEvent.class)) {
            OsObjectSchemaInfo osObjectSchemaInfo = y0_2.l;
            return new y0_2.a_2(osSchemaInfo);
        } else if (cls.equals(EventLog.class)) {
            OsObjectSchemaInfo osObjectSchemaInfo2 = w0.j;
            return new w0.a_2(osSchemaInfo);
        } else {
            throw nb.k_2.g(cls);
        }
    }

    @Override // nb.k_2
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> f() {
        // Built fresh on each call, so a caller can change it without touching modelClasses.
        HashMap hashMap = new HashMap(2);
        hashMap.put(ScriptEvent.class, y0_2.l);
        hashMap.put(EventLog.class, w0.j);
        return hashMap;
    }

    @Override // nb.k_2
    public String k(Class<? extends RealmModel> cls) {
        if (cls.equals(ScriptEvent.class)) {
            return "LocalProgramEntity";
        }
        if (cls.equals(EventLog.class)) {
            return "AppLogEntity";
        }
        throw nb.k_2.g(cls);
    }

    @Override // nb.k_2
    public Class<? extends RealmModel> e(String str) {
        // Names are matched exactly and case-sensitively, so "applogentity" ends in the exception
        // from nb.k_2.h.
        nb.k_2.a(str);
        if (str.equals("LocalProgramEntity")) {
            return ScriptEvent.class;
        }
        if (str.equals("AppLogEntity")) {
            return EventLog.class;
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
        // Dispatch uses the superclass of the runtime class, so only a class directly extending
        // ScriptEvent or EventLog matches; a plain EventLog has Object as its superclass and
        // throws.
        Class superclass = realmObject.getClass().getSuperclass();
        if (superclass.equals(ScriptEvent.class)) {
            return (E) superclass.cast(y0_2.a0((ScriptEvent) realmObject, 0, maxDepth, map));
        } else if (superclass.equals(EventLog.class)) {
            return (E) superclass.cast(w0.V((EventLog) realmObject, 0, maxDepth, map));
        } else {
            throw nb.k_2.g(superclass);
        }
    }

    @Override // nb.k_2
    public long l(Realm realm, RealmModel realmModel, Map<RealmModel, Long> map) {
        Class<?> superclass;
        // nb.j_2 instances are matched by their superclass and all others by their own class, so
        // both kinds reach the same per-class writer.
        if (realmModel instanceof nb.j_2) {
            superclass = realmModel.getClass().getSuperclass();
        } else {
            superclass = realmModel.getClass();
        }
        if (superclass.equals(ScriptEvent.class)) {
            return y0_2.b0(realm, (ScriptEvent) realmModel, map);
        }
        if (superclass.equals(EventLog.class)) {
            return w0.W(realm, (EventLog) realmModel, map);
        }
        throw nb.k_2.g(superclass);
    }
}
