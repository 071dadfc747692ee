/* Stand-in for Realm's io.realm.RealmObject (no JVM build of Realm is served): base of the stored models of the in-memory store. */
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    transient RealmStore store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm.");
        }
        store.delete(Collections.singletonList(this));
    }
}
