/* Stand-in for Realm's io.realm.RealmModel (no JVM build of Realm is served): marker of storable classes. */
package io.realm;

public interface RealmModel {
}
