/*
 * Realm-stored product category with a boxed id, name, company id and active flag; unlike
 * CategoryRealm, it declares no primary key and has no feature list.
 */
package com.project.posandroid.data.model;

import io.realm.RealmObject;

public class CategoryProductRealm extends RealmObject {

    /**
     * Boxed Integer, so it can be null where the int fields cannot.
     */
    private Integer id;
    private String name;
    private int companyId;
    /**
     * An int flag rather than a boolean, defaulting to 0.
     */
    private int flagActive;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getFlagActive() {
        return flagActive;
    }

    public void setFlagActive(int flagActive) {
        this.flagActive = flagActive;
    }
}
