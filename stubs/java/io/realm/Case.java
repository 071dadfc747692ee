/* Stand-in for Realm's io.realm.Case (no JVM build of Realm is served): string matching mode of queries. */
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
