/*
 * Holds an employee's id, name, last name and email as read from JSON.
 */
package com.project.posandroid.data.entity;

public class EmployeeEntity {

    /**
     * Integer, so a missing id stays null rather than 0.
     */
    private Integer id;
    private String name;
    private String lastname;
    /**
     * The email is stored as given, without format checks.
     */
    private String email;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
