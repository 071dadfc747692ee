/* Stand-in for Realm's io.realm.internal.RealmObjectProxy (no JVM build of Realm is served). The in-memory store makes no proxies. */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
