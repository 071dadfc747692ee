/*
 * Links an app id to a role id; both int fields are read by Gson under their underscored names,
 * and an absent key gives 0.
 */
package com.project.posandroid.data.entity;

public class RoleEntity {

    private int apps_id;
    private int roles_id;

    public int getApps_id() {
        return apps_id;
    }

    public void setApps_id(int apps_id) {
        this.apps_id = apps_id;
    }

    public int getRoles_id() {
        return roles_id;
    }

    public void setRoles_id(int roles_id) {
        this.roles_id = roles_id;
    }
}
