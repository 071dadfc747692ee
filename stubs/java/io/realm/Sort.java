/* Stand-in for Realm's io.realm.Sort (no JVM build of Realm is served): sort order of results. */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
