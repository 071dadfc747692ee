/* Stand-in for Realm's io.realm.OrderedRealmCollection (no JVM build of Realm is served). */
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
    boolean deleteAllFromRealm();
}
