/*
 * Realm-stored category feature with an int id, a name and a showInMobile flag; no primary key is
 * declared, so Realm does not keep ids unique here.
 */
package com.project.posandroid.data.model;

import io.realm.RealmObject;

public class CategoryFeatureRealm extends RealmObject {

    private int id;
    private String name;
    /**
     * Java default false until set.
     */
    private boolean showInMobile;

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

    public boolean isShowInMobile() {
        return showInMobile;
    }

    public void setShowInMobile(boolean showInMobile) {
        this.showInMobile = showInMobile;
    }
}
