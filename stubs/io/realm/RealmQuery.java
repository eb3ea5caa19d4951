// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/** Conditions are ANDed; field names and value types are checked against the model class. */
public class RealmQuery<E> {
    /** The realm this query runs on. */
    public final a_2 a;
    private final Class<?> cls;
    private final String className;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(a_2 realm, Class<E> cls) {
        this.a = realm;
        this.cls = cls;
        this.className = cls.getSimpleName();
    }

    /** Dynamic query by class name (the migration's). */
    public RealmQuery(a_2 realm, String className) {
        this.a = realm;
        this.cls = null;
        this.className = className;
    }

    /** equalTo(String, String) */
    public RealmQuery<E> b(String field, String value) {
        return where(field, String.class, v -> Objects.equals(v, value));
    }

    /** equalTo(String, Integer) */
    public RealmQuery<E> a(String field, Number value) {
        return where(field, Number.class, v -> sameNumber(v, value));
    }

    /** equalTo(String, Integer), second name. */
    public RealmQuery<E> f(String field, Number value) {
        return a(field, value);
    }

    /** lessThan(String, Date) */
    public RealmQuery<E> e(String field, Date value) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
        return where(field, Date.class, v -> v != null && ((Date) v).getTime() < value.getTime());
    }

    /** sort(String, Sort): sortOrder 1 = ASCENDING, 2 = DESCENDING (nulls first when ascending). */
    public RealmQuery<E> g(String fieldName, int sortOrder) {
        if (sortOrder != 1 && sortOrder != 2) {
            throw new IllegalArgumentException("Unknown sort order: " + sortOrder);
        }
        check(fieldName, Comparable.class);
        Comparator<Object> byField = Comparator.comparing(o -> (Comparable<Object>) value(o, fieldName),
                Comparator.nullsFirst(Comparator.<Comparable<Object>>naturalOrder()));
        if (sortOrder == 2) {
            byField = byField.reversed();
        }
        order = order == null ? byField : order.thenComparing(byField);
        return this;
    }

    /** findAll */
    @SuppressWarnings("unchecked")
    public RealmResults<E> c() {
        a.c();
        List<E> out = new ArrayList<>();
        for (RealmModel o : a.store.objectsOf(cls, className)) {
            boolean match = true;
            for (Predicate<Object> p : conditions) {
                if (!p.test(o)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                out.add((E) o);
            }
        }
        if (order != null) {
            out.sort((Comparator<? super E>) order);
        }
        // The list is fixed when c() runs, unlike Realm's RealmResults, which update themselves as
        // the stored objects change.
        return new RealmResults<>(a.store, out);
    }

    /** findFirst: null when nothing matches. */
    public E d() {
        RealmResults<E> all = c();
        return all.isEmpty() ? null : all.get(0);
    }

    private RealmQuery<E> where(String field, Class<?> type, Predicate<Object> test) {
        a.c();
        check(field, type);
        conditions.add(o -> test.test(value(o, field)));
        return this;
    }

    /** Typed queries fail at once on a missing field or a value of the wrong kind, as Realm does. */
    private void check(String field, Class<?> type) {
        // Dynamic queries skip this check, so a wrong field name fails only when c() reads it from
        // a stored object, and never when none are stored, unlike Realm, which checks it against
        // the schema at once.
        if (cls == null) {
            return;
        }
        Class<?> t = box(MemoryStore.field(cls, field).getType());
        if (!type.isAssignableFrom(t)) {
            throw new IllegalArgumentException("Field '" + field + "' of class '" + className
                    + "' is of type " + t.getSimpleName() + ", not " + type.getSimpleName() + ".");
        }
    }

    private static Object value(Object o, String field) {
        Field f = MemoryStore.field(o.getClass(), field);
        return MemoryStore.read(o, f);
    }

    private static boolean sameNumber(Object v, Number value) {
        if (v == null || value == null) {
            return v == value;
        }
        Number n = (Number) v;
        if (n instanceof Double || n instanceof Float || value instanceof Double || value instanceof Float) {
            return n.doubleValue() == value.doubleValue();
        }
        return n.longValue() == value.longValue();
    }

    private static Class<?> box(Class<?> t) {
        if (!t.isPrimitive()) {
            return t;
        }
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        if (t == double.class) return Double.class;
        if (t == float.class) return Float.class;
        if (t == boolean.class) return Boolean.class;
        return Character.class;
    }
}
