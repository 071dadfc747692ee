/*
 * Realm entry with a string id and a name, listed under Feature; with no primary key, ids are not
 * kept unique.
 */
package com.project.posandroid.data.model;

import io.realm.RealmObject;

public class ItemFeature extends RealmObject {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
