/*
 * Keeps one employee's id and name parts. id is a boxed Integer, so it can be null, and unboxing
 * it into an int without a check throws NullPointerException.
 */
package com.project.posandroid.domain.model;

public class Employees {

    private Integer id;
    private String name;
    private String lastname;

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

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }
}
