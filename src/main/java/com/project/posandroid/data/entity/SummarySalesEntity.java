/*
 * Mutable summary row with a name, a total held as text and an int type that defaults to 0; no
 * validation or parsing happens here.
 */
package com.project.posandroid.data.entity;

public class SummarySalesEntity {

    private String name;
    private String total;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
