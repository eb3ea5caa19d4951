// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The objects of one realm path, kept for the life of the process (nothing goes to disk). Writes
 * need the store's write lock (beginTransaction); a rollback restores which objects are stored,
 * not field edits made on them.
 */
final class MemoryStore {
    private static final Map<String, MemoryStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    /** Primary-key field names, in order of preference (the generated schemas key on these). */
    private static final String[] KEY_NAMES = {"eventId", "id", "key", "name"};

    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<RealmModel> objects = new ArrayList<>();
    private List<RealmModel> snapshot;

    static synchronized MemoryStore of(String path) {
        return STORES.computeIfAbsent(path, p -> new MemoryStore());
    }

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (objects) {
            snapshot = new ArrayList<>(objects);
        }
    }

    void commit() {
        snapshot = null;
        writeLock.unlock();
    }

    void rollback() {
        synchronized (objects) {
            Map<RealmModel, Boolean> kept = new IdentityHashMap<>();
            for (RealmModel o : snapshot) {
                kept.put(o, Boolean.TRUE);
                manage(o, this);
            }
            for (RealmModel o : objects) {
                if (!kept.containsKey(o)) {
                    manage(o, null);
                }
            }
            objects.clear();
            objects.addAll(snapshot);
        }
        snapshot = null;
        writeLock.unlock();
    }

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** The stored objects of exactly this class (className: simple name, for dynamic queries). */
    List<RealmModel> objectsOf(Class<?> cls, String className) {
        List<RealmModel> out = new ArrayList<>();
        synchronized (objects) {
            for (RealmModel o : objects) {
                if (cls != null ? o.getClass() == cls : o.getClass().getSimpleName().equals(className)) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    boolean hasTable(String tableName) {
        synchronized (objects) {
            for (RealmModel o : objects) {
                if (("class_" + o.getClass().getSimpleName()).equals(tableName)) {
                    return true;
                }
            }
        }
        return false;
    }

    void insertOrUpdate(RealmModel obj) {
        checkWrite();
        Class<?> cls = obj.getClass();
        Field key = primaryKey(cls);
        synchronized (objects) {
            if (key != null) {
                Object id = read(obj, key);
                for (RealmModel o : objects) {
                    if (o != obj && o.getClass() == cls && java.util.Objects.equals(read(o, key), id)) {
                        copy(obj, o);
                        return;
                    }
                }
            }
            if (obj instanceof RealmObject && ((RealmObject) obj).realm$store == this) {
                return; // already stored here
            }
            RealmModel stored = newInstance(cls);
            copy(obj, stored);
            manage(stored, this);
            objects.add(stored);
        }
    }

    void delete(RealmObject obj) {
        if (!remove(obj)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
    }

    /** Removes obj (by identity); false when it is not stored here. */
    boolean remove(Object obj) {
        checkWrite();
        synchronized (objects) {
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i) == obj) {
                    objects.remove(i);
                    manage((RealmModel) obj, null);
                    return true;
                }
            }
        }
        return false;
    }

    /** The model's persisted field of that name (own or inherited, not static or transient). */
    static Field field(Class<?> cls, String name) {
        for (Field f : fields(cls)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + cls.getSimpleName() + "'.");
    }

    static Object read(Object obj, Field f) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> fields(Class<?> cls) {
        return FIELDS.computeIfAbsent(cls, c -> {
            List<Field> out = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isStatic(m) && !Modifier.isTransient(m)) {
                        f.setAccessible(true);
                        out.add(f);
                    }
                }
            }
            return out;
        });
    }

    private static Field primaryKey(Class<?> cls) {
        for (String name : KEY_NAMES) {
            for (Field f : fields(cls)) {
                if (f.getName().equals(name)) {
                    return f;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    <E> E unmanagedCopy(E obj) {
        RealmModel copy = newInstance(obj.getClass());
        copy(obj, copy);
        return (E) copy;
    }

    /**
     * Only Date values are copied; every other reference, such as a list or a nested model, is
     * shared with the source, whereas Realm copies each value into its own storage.
     */
    private static void copy(Object from, Object to) {
        try {
            for (Field f : fields(from.getClass())) {
                Object v = f.get(from);
                f.set(to, v instanceof Date ? new Date(((Date) v).getTime()) : v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmModel newInstance(Class<?> cls) {
        try {
            Constructor<?> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return (RealmModel) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName() + " needs a constructor without arguments", e);
        }
    }

    private static void manage(RealmModel o, MemoryStore store) {
        if (o instanceof RealmObject) {
            ((RealmObject) o).realm$store = store;
        }
    }
}
