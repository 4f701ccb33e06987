// Stand-in for Realm Java (io.realm.Realm): an in-memory object store kept for the life of the process.
package io.realm;

import android.content.Context;
import android.os.Handler;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements java.io.Closeable {
    private static final Map<Class<?>, List<Object>> TABLES = new HashMap<>();
    private static final Set<Object> MANAGED = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new HashMap<>();
    private static final ReentrantLock WRITE = new ReentrantLock();
    private static RealmConfiguration defaultConfiguration;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm();
    }

    public void close() {
        // The store is kept for the life of the process; an instance holds nothing to release.
    }

    public void beginTransaction() {
        if (WRITE.isHeldByCurrentThread()) throw new IllegalStateException("The Realm is already in a write transaction.");
        WRITE.lock();
    }

    public void commitTransaction() {
        checkInTransaction();
        WRITE.unlock();
    }

    public boolean isInTransaction() {
        return WRITE.isHeldByCurrentThread();
    }

    /** Ends the write; what it wrote stays, as this store keeps no undo record. */
    public void cancelTransaction() {
        commitTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    /** Runs the transaction, then posts the callback to the calling thread's looper. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        Handler handler = new Handler();
        try {
            getDefaultInstance().executeTransaction(transaction);
        } catch (RuntimeException e) {
            handler.post(() -> onError.onError(e));
            return;
        }
        handler.post(onSuccess::onSuccess);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(() -> rows(clazz));
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return copy(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E object : objects) out.add(copyToRealmOrUpdate(object));
        return out;
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        synchronized (Realm.class) {
            if (!MANAGED.contains(object)) throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return copy(object, false, new IdentityHashMap<>());
    }

    static void checkInTransaction() {
        if (!WRITE.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    static synchronized <E> List<E> rows(Class<E> clazz) {
        return new ArrayList<>((List<E>) TABLES.getOrDefault(clazz, Collections.emptyList()));
    }

    static synchronized void delete(Object object) {
        checkInTransaction();
        List<Object> table = TABLES.get(object.getClass());
        if (table != null) table.removeIf(row -> row == object);
        MANAGED.remove(object);
    }

    static synchronized Map<String, Field> fields(Class<?> clazz) {
        Map<String, Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new LinkedHashMap<>();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    fields.putIfAbsent(f.getName(), f);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Object value(Object row, String field) {
        Field f = fields(row.getClass()).get(field);
        if (f == null) throw new IllegalArgumentException("Invalid field name: '" + field + "' in " + row.getClass().getSimpleName());
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz).values()) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    /** Deep copy: into the store (matching stored rows by primary key) or out of it, detached. */
    @SuppressWarnings("unchecked")
    private static synchronized <T> T copy(T value, boolean toRealm, Map<Object, Object> done) {
        if (value instanceof RealmList) {
            RealmList<RealmModel> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) list.add((RealmModel) copy(item, toRealm, done));
            return (T) list;
        }
        if (!(value instanceof RealmModel) || (toRealm && MANAGED.contains(value))) return value;
        Object copy = done.get(value);
        if (copy != null) return (T) copy;
        try {
            Class<?> clazz = value.getClass();
            Field key = toRealm ? primaryKey(clazz) : null;
            List<Object> table = toRealm ? TABLES.computeIfAbsent(clazz, c -> new ArrayList<>()) : null;
            if (key != null) {
                for (Object row : table) if (Objects.equals(key.get(row), key.get(value))) copy = row;
            }
            if (copy == null) {
                copy = clazz.getDeclaredConstructor().newInstance();
                if (toRealm) {
                    table.add(copy);
                    MANAGED.add(copy);
                }
            }
            done.put(value, copy);
            for (Field f : fields(clazz).values()) f.set(copy, copy(f.get(value), toRealm, done));
            return (T) copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + value.getClass(), e);
        }
    }
}
