/*
 * Holds a filter selection: three string lists, one gender string and a list of category features,
 * each with a plain getter and setter. It implements Serializable, so a whole selection can be
 * passed as one object. The lists start empty, and the setters store the caller's list reference,
 * so the caller and this object share the same list afterward.
 */
package com.project.posandroid.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Filter implements Serializable {

    private List<String> listColor = new ArrayList<>();
    private List<String> listTalla = new ArrayList<>();
    private List<String> listModelo = new ArrayList<>();
    /**
     * Stays null until setGender is called, unlike the lists, which start empty.
     */
    private String gender;

    /**
     * Its elements are the nested ItemFeature type of CategoryProduct, and Java serialization of a
     * non-empty Filter needs them to be serializable too. It starts empty, so getFilters is
     * non-null unless setFilters is given null.
     */
    private List<CategoryProduct.ItemFeature> filters = new ArrayList<>();

    public List<String> getListColor() {
        return listColor;
    }

    public void setListColor(List<String> listColor) {
        this.listColor = listColor;
    }

    public List<String> getListTalla() {
        return listTalla;
    }

    public void setListTalla(List<String> listTalla) {
        this.listTalla = listTalla;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public List<String> getListModelo() {
        return listModelo;
    }

    public void setListModelo(List<String> listModelo) {
        this.listModelo = listModelo;
    }

    public List<CategoryProduct.ItemFeature> getFilters() {
        return filters;
    }

    public void setFilters(List<CategoryProduct.ItemFeature> filters) {
        this.filters = filters;
    }
}
