/*
 * Models a product category and its features as Gson reads it, as a tree of three levels. The
 * category holds Feature entries, and each Feature holds ItemFeature entries as its values. The
 * nested classes are static, so Gson can build them without an enclosing category instance.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryProductEntity {

    /**
     * Integer, so an absent id reads as null, while flagActive and companyId are int and fall back
     * to 0.
     */
    private Integer id;
    private String name;
    /**
     * Read from flag_active as an int, not a boolean, and nothing here limits it to 0 or 1.
     */
    @SerializedName("flag_active")
    private int flagActive;
    @SerializedName("company_id")
    private int companyId;
    /**
     * Starts empty, so getFeatures is not null when the JSON lacks a features key. An explicit
     * JSON null or setFeatures(null) still makes it null.
     */
    private List<Feature> features = new ArrayList<>();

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

    public int getFlagActive() {
        return flagActive;
    }

    public void setFlagActive(int flagActive) {
        this.flagActive = flagActive;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public static class Feature {

        private int id;
        private String name;
        /**
         * Read from the filterable key, and false when that key is absent.
         */
        private boolean filterable;
        /**
         * Shares the name features with the category's list, but holds the values of this one
         * feature.
         */
        private List<ItemFeature> features = new ArrayList<>();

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

        public List<ItemFeature> getFeatures() {
            return features;
        }

        public void setFeatures(List<ItemFeature> features) {
            this.features = features;
        }
    }

    public static class ItemFeature {

        /**
         * The value id is a String here, while Feature.id is an int.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
