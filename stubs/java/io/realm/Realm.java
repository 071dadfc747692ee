/*
 * Stand-in for Realm's io.realm.Realm (no JVM build of Realm is served; its AAR ships only Android
 * native libraries): a handle on an in-memory store, one store per configuration name per JVM, so
 * what one instance writes the next instance opened with that name sees. Write transactions are
 * serialized but have no rollback. An async transaction runs on a later turn of the caller's
 * looper (at once when the thread has none), with its own Realm, then calls onSuccess.
 */
package io.realm;

import android.content.Context;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    private final RealmStore store;
    private volatile boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static void init(Context context) {
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.open(configuration));
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, this, () -> store.rows(clazz));
    }

    public void executeTransaction(Transaction transaction) {
        store.writeLock.lock();
        try {
            transaction.execute(this);
        } finally {
            store.writeLock.unlock();
            store.commit();
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        RealmStore.post(Looper.myLooper(), () -> {
            Realm background = new Realm(store);
            try {
                background.executeTransaction(transaction);
            } finally {
                background.close();
            }
            if (onSuccess != null && !closed) {
                onSuccess.onSuccess();
            }
        });
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.upsert(object);
    }

    public void insertOrUpdate(RealmModel object) {
        store.upsert(object);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        return store.create(clazz);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        Map<Object, Object> seen = new IdentityHashMap<>();
        for (E object : realmObjects) {
            copies.add(RealmStore.detach(object, seen));
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.deleteAll(clazz);
    }

    /** No listener can be registered on the Realm itself in this stand-in, so there is none to remove. */
    public void removeAllChangeListeners() {
    }

    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }
}
