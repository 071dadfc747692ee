/*
 * Realm object for a named feature with an int id, a filterable flag and a list of ItemFeature
 * entries; CategoryRealm holds these in its features list.
 */
package com.project.posandroid.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Feature extends RealmObject {

    private int id;
    private String name;
    private boolean filterable;
    /**
     * Holds ItemFeature entries, not nested Feature objects; null on a new Java object until set.
     */
    private RealmList<ItemFeature> features;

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

    public boolean isFilterable() {
        return filterable;
    }

    public void setFilterable(boolean filterable) {
        this.filterable = filterable;
    }

    public RealmList<ItemFeature> getFeatures() {
        return features;
    }

    public void setFeatures(RealmList<ItemFeature> features) {
        this.features = features;
    }
}
