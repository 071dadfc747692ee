/*
 * Stand-in for Realm's io.realm.DynamicRealm (no JVM build of Realm is served): the view of an
 * in-memory store that a RealmMigration receives.
 */
package io.realm;

public class DynamicRealm {

    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }
}
