/*
 * Pairs an int role id with an int app id, both 0 until set. The class is not Serializable.
 */
package com.project.posandroid.domain.model;

public class Role {
    private int rolesId;
    private int appsId;

    public int getAppsId() {
        return appsId;
    }

    public void setAppsId(int appsId) {
        this.appsId = appsId;
    }

    public int getRolesId() {
        return rolesId;
    }

    public void setRolesId(int rolesId) {
        this.rolesId = rolesId;
    }
}
