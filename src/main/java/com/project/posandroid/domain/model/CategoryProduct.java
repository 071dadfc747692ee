/*
 * Product category model that is read and written through Gson and Java serialization. A category
 * holds a list of Feature groups, and each Feature holds a list of ItemFeature values. Every
 * nested class also implements Serializable, so the whole tree can be serialized together.
 */
package com.project.posandroid.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryProduct implements Serializable {

    private Integer id;
    private String name;
    @SerializedName("flag_active")
    private int flagActive;
    @SerializedName("company_id")
    private int companyId;
    /**
     * Starts as an empty list, so a JSON reply without features leaves a usable list instead of
     * null.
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

    public static class Feature implements Serializable {

        private int id;
        private String name;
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

        public List<ItemFeature> getFeatures() {
            return features;
        }

        public void setFeatures(List<ItemFeature> features) {
            this.features = features;
        }
    }

    public static class ItemFeature implements Serializable {

        /**
         * ItemFeature ids are strings while Feature ids are ints, so lookups across the two need a
         * conversion.
         */
        private String id;
        private String name;
        /**
         * No annotation, so this maps to the key featureId, unlike the snake_case keys on the
         * category.
         */
        private int featureId;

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

        /**
         * Returns the int as text: a featureId of 7 gives "7", and an unset value gives "0".
         */
        public String getFeatureId() {
            return String.valueOf(featureId);
        }

        public void setFeatureId(int featureId) {
            this.featureId = featureId;
        }
    }
}
