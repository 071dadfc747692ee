/*
 * Body pairing an image string with a type and a URL written under url_image; all three are
 * strings, and a null one is omitted from the JSON.
 */
package com.project.posandroid.data.rest.entity.raw;

import com.google.gson.annotations.SerializedName;

public class ImageRaw {
    private String image;
    private String type;
    @SerializedName("url_image")
    private String urlImage;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }
}
