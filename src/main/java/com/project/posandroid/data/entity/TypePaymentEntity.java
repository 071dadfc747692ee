/*
 * Mutable payment-type record with an int id, a name and an image address held as text; the
 * getters and setters add no checks.
 */
package com.project.posandroid.data.entity;

public class TypePaymentEntity {

    private int id;
    private String name;
    private String url_image;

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

    public String getUrl_image() {
        return url_image;
    }

    public void setUrl_image(String url_image) {
        this.url_image = url_image;
    }
}
