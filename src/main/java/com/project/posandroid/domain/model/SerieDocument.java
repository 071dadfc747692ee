/*
 * Describes a document series by its id, name, code, description, serie text and number. User
 * holds a list of these as lastSales.
 */
package com.project.posandroid.domain.model;

public class SerieDocument {

    private int id;
    private String name;
    private String code;
    private String description;
    /**
     * serie and number are stored separately; nothing here joins them into a single identifier or
     * moves number forward.
     */
    private String serie;
    /**
     * number is an int, so it reads 0 until setNumber is called.
     */
    private int number;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
