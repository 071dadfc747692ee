/*
 * Realm object pairing an int id and a name with a text value; with no primary key, equal ids may
 * repeat.
 */
package com.project.posandroid.data.model;

import io.realm.RealmObject;

public class FeatureRealm extends RealmObject {

    private int id;
    private String name;
    /**
     * Always text, whatever kind of value it holds.
     */
    private String value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
