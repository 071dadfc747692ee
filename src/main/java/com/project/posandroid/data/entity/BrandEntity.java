/*
 * Carries a single brand name, with a getter and setter.
 */
package com.project.posandroid.data.entity;

public class BrandEntity {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
