/*
 * Part of the stand-in for Realm (io.realm; no JVM build of Realm is served): the in-memory store
 * behind one RealmConfiguration name, shared by every Realm opened with that name in this JVM.
 * Objects are stored as managed copies, one table per class, keyed by the @PrimaryKey field if any.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    /**
     * Stores live only in this JVM's memory and are lost when it exits, unlike Realm, which keeps
     * each configuration's data in a file.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, Table> tables = new LinkedHashMap<>();
    private final Set<RealmResults<?>> observed = Collections.newSetFromMap(new IdentityHashMap<>());
    private long version;
    private long schemaVersion;

    private static final class Table {
        final List<Object> rows = new ArrayList<>();
        final Map<Object, Object> byKey = new HashMap<>();
        final Field key;

        Table(Class<?> clazz) {
            Field found = null;
            for (Field f : fields(clazz).values()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    found = f;
                }
            }
            key = found;
        }
    }

    static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getName());
        if (store == null) {
            store = new RealmStore();
            store.schemaVersion = configuration.getSchemaVersion();
            STORES.put(configuration.getName(), store);
        } else if (store.schemaVersion < configuration.getSchemaVersion()) {
            if (configuration.getMigration() != null) {
                configuration.getMigration().migrate(new DynamicRealm(store), store.schemaVersion,
                        configuration.getSchemaVersion());
            } else if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                store.clear();
            }
            // The new version is recorded even when neither a migration nor deletion ran, and a
            // configured version lower than the stored one is accepted as is; Realm instead throws
            // RealmMigrationNeededException in the first case and IllegalArgumentException in the
            // second.
            store.schemaVersion = configuration.getSchemaVersion();
        }
        return store;
    }

    synchronized long version() {
        return version;
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> rows(Class<E> clazz) {
        Table table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table.rows);
    }

    synchronized List<Object> rowsNamed(String simpleName) {
        List<Object> result = new ArrayList<>();
        for (Map.Entry<Class<?>, Table> entry : tables.entrySet()) {
            if (entry.getKey().getSimpleName().equals(simpleName)) {
                result.addAll(entry.getValue().rows);
            }
        }
        return result;
    }

    synchronized <E> E upsert(E object) {
        E managed = copyIn(object, new IdentityHashMap<>());
        version++;
        return managed;
    }

    synchronized <E> E create(Class<E> clazz) {
        E object = newInstance(clazz);
        ((RealmObject) object).store = this;
        add(table(clazz), object);
        version++;
        return object;
    }

    synchronized void deleteAll(Class<?> clazz) {
        Table table = tables.remove(clazz);
        if (table != null) {
            for (Object row : table.rows) {
                ((RealmObject) row).store = null;
            }
            version++;
        }
    }

    synchronized void delete(Collection<?> objects) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object o : objects) {
            if (o instanceof RealmObject && ((RealmObject) o).store == this) {
                gone.add(o);
                ((RealmObject) o).store = null;
            }
        }
        for (Table table : tables.values()) {
            table.rows.removeIf(gone::contains);
            table.byKey.values().removeIf(gone::contains);
        }
        version++;
    }

    private void clear() {
        for (Class<?> clazz : new ArrayList<>(tables.keySet())) {
            deleteAll(clazz);
        }
    }

    /** Ends a write transaction: results are re-run and their listeners told. */
    void commit() {
        List<RealmResults<?>> toNotify;
        synchronized (this) {
            version++;
            toNotify = new ArrayList<>(observed);
        }
        for (RealmResults<?> results : toNotify) {
            results.notifyListeners();
        }
    }

    synchronized void observe(RealmResults<?> results, boolean on) {
        if (on) {
            observed.add(results);
        } else {
            observed.remove(results);
        }
    }

    static void post(Looper looper, Runnable runnable) {
        if (looper != null) {
            new Handler(looper).post(runnable);
        } else {
            runnable.run();
        }
    }

    private Table table(Class<?> clazz) {
        Table table = tables.get(clazz);
        if (table == null) {
            table = new Table(clazz);
            tables.put(clazz, table);
        }
        return table;
    }

    private static void add(Table table, Object row) {
        table.rows.add(row);
        if (table.key != null) {
            table.byKey.put(read(table.key, row), row);
        }
    }

    @SuppressWarnings("unchecked")
    private <E> E copyIn(E object, Map<Object, Object> seen) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).store == this) {
            return object;
        }
        if (seen.containsKey(object)) {
            return (E) seen.get(object);
        }
        Table table = table(object.getClass());
        Object managed = table.key == null ? null : table.byKey.get(read(table.key, object));
        boolean isNew = managed == null;
        if (isNew) {
            managed = newInstance(object.getClass());
            ((RealmObject) managed).store = this;
        }
        seen.put(object, managed);
        for (Field f : fields(object.getClass()).values()) {
            Object value = read(f, object);
            if (value instanceof RealmList || (value == null && f.getType() == RealmList.class)) {
                // A stored object's list is never null, as in Realm.
                RealmList<Object> list = new RealmList<>();
                list.store = this;
                if (value != null) {
                    for (Object item : (RealmList<?>) value) {
                        list.add(copyIn(item, seen));
                    }
                }
                value = list;
            } else {
                value = copyIn(value, seen);
            }
            write(f, managed, value);
        }
        if (isNew) {
            add(table, managed);
        }
        return (E) managed;
    }

    @SuppressWarnings("unchecked")
    static <E> E detach(E object, Map<Object, Object> seen) {
        if (!(object instanceof RealmObject)) {
            return object;
        }
        if (seen.containsKey(object)) {
            return (E) seen.get(object);
        }
        Object copy = newInstance(object.getClass());
        seen.put(object, copy);
        for (Field f : fields(object.getClass()).values()) {
            Object value = read(f, object);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(detach(item, seen));
                }
                value = list;
            } else {
                value = detach(value, seen);
            }
            write(f, copy, value);
        }
        return (E) copy;
    }

    // ---- reflection on the model classes' declared fields (inherited ones included) ----

    private static Map<String, Field> fields(Class<?> clazz) {
        Map<String, Field> map = FIELDS.get(clazz);
        if (map == null) {
            map = new LinkedHashMap<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !map.containsKey(f.getName())) {
                        f.setAccessible(true);
                        map.put(f.getName(), f);
                    }
                }
            }
            FIELDS.put(clazz, map);
        }
        return map;
    }

    private static Field field(Object object, String name) {
        Field f = fields(object.getClass()).get(name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid field '" + name + "' in class '"
                    + object.getClass().getSimpleName() + "'");
        }
        return f;
    }

    static Object get(Object object, String name) {
        return read(field(object, name), object);
    }

    static void set(Object object, String name, Object value) {
        write(field(object, name), object, value);
    }

    private static Object read(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field f, Object object, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }

    /** The values a field path reaches ("a.b" follows links; a list on the way stands for each of its items). */
    static List<Object> values(Object object, String path) {
        List<Object> current = Collections.singletonList(object);
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    continue;
                }
                Object value = get(o, parts[i]);
                if (i < parts.length - 1 && value instanceof Collection) {
                    next.addAll((Collection<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    // ---- sorting and aggregates ----

    static <E> List<E> sorted(List<E> rows, String field, Sort order) {
        List<E> copy = new ArrayList<>(rows);
        Comparator<E> comparator = (a, b) -> compare(first(a, field), first(b, field));
        copy.sort(order == Sort.DESCENDING ? comparator.reversed() : comparator);
        return copy;
    }

    private static Object first(Object row, String field) {
        List<Object> values = values(row, field);
        return values.isEmpty() ? null : values.get(0);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) {
            int c = String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
            return c != 0 ? c : ((String) a).compareTo((String) b);
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    static Number sum(List<?> rows, String field) {
        boolean floating = false;
        long longSum = 0;
        double doubleSum = 0;
        for (Object row : rows) {
            for (Object v : values(row, field)) {
                if (v instanceof Number) {
                    floating |= v instanceof Float || v instanceof Double;
                    longSum += ((Number) v).longValue();
                    doubleSum += ((Number) v).doubleValue();
                }
            }
        }
        return floating ? (Number) doubleSum : (Number) longSum;
    }

    static Number max(List<?> rows, String field) {
        Number best = null;
        for (Object row : rows) {
            for (Object v : values(row, field)) {
                if (v instanceof Number && (best == null || compare(v, best) > 0)) {
                    best = (Number) v;
                }
            }
        }
        if (best instanceof Integer || best instanceof Short || best instanceof Byte) {
            return best.longValue();
        }
        return best;
    }
}
