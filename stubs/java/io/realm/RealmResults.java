/*
 * Stand-in for Realm's io.realm.RealmResults (no JVM build of Realm is served): a live list over an
 * in-memory store; its query runs again whenever the store has changed since the last read, and
 * iteration walks a snapshot. Change listeners are called on the creating thread's looper after
 * each write transaction on the store, and, for async results, once when they are first loaded.
 */
package io.realm;

import android.os.Looper;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final RealmStore store;
    private final Realm realm;
    private final Supplier<List<E>> query;
    private final Looper looper = Looper.myLooper();
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private final boolean async;
    private List<E> rows = Collections.emptyList();
    private long version = -1;

    RealmResults(RealmStore store, Realm realm, Supplier<List<E>> query, boolean async) {
        this.store = store;
        this.realm = realm;
        this.query = query;
        this.async = async;
        if (async) {
            RealmStore.post(looper, this::callListeners);
        }
    }

    private synchronized List<E> rows() {
        long current = store.version();
        if (current != version) {
            rows = Collections.unmodifiableList(query.get());
            version = current;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(store, realm, () -> RealmStore.sorted(rows(), fieldName, sortOrder), async);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(store, realm, this::rows);
    }

    @Override
    public boolean deleteAllFromRealm() {
        List<E> all = rows();
        if (all.isEmpty()) {
            return false;
        }
        store.delete(all);
        return true;
    }

    public Number sum(String fieldName) {
        return RealmStore.sum(rows(), fieldName);
    }

    /**
     * This stub has no null or looper check; Realm throws for a null listener and on a thread
     * without a looper.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
        store.observe(this, true);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            store.observe(this, false);
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        store.observe(this, false);
    }

    public boolean load() {
        rows();
        return true;
    }

    void notifyListeners() {
        RealmStore.post(looper, this::callListeners);
    }

    private void callListeners() {
        if (realm != null && realm.isClosed()) {
            store.observe(this, false);
            return;
        }
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }
}
