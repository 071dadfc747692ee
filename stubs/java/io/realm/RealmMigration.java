/* Stand-in for Realm's io.realm.RealmMigration (no JVM build of Realm is served). */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
