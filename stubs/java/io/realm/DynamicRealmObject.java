/* Stand-in for Realm's io.realm.DynamicRealmObject (no JVM build of Realm is served): field access by name on a stored object. */
package io.realm;

public class DynamicRealmObject {

    private final Object row;

    DynamicRealmObject(Object row) {
        this.row = row;
    }

    public int getInt(String fieldName) {
        return ((Number) RealmStore.get(row, fieldName)).intValue();
    }

    public void setFloat(String fieldName, float value) {
        RealmStore.set(row, fieldName, value);
    }
}
