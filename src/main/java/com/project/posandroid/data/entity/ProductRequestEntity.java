/*
 * A smaller product view read by Gson, with an int id, two separate codes, a name, an image URL
 * and a float stock. code and productCode are distinct fields read from different keys, so a
 * payload can fill either one without the other.
 */
package com.project.posandroid.data.entity;

import com.google.gson.annotations.SerializedName;

public class ProductRequestEntity {

    private int id;
    private String code;
    private String name;
    @SerializedName("product_code")
    private String productCode;
    @SerializedName("url_image")
    private String urlImage;
    /**
     * An absent "stock" key reads as 0.
     */
    private float stock;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public float getStock() {
        return stock;
    }

    public void setStock(float stock) {
        this.stock = stock;
    }
}
