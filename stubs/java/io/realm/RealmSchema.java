/*
 * Stand-in for Realm's io.realm.RealmSchema (no JVM build of Realm is served). The in-memory store
 * has no on-disk schema: a class's schema is its Java class, looked up by simple name.
 */
package io.realm;

public class RealmSchema {

    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema(store, className);
    }
}
