/*
 * Serializable summary of one document type: int cDoc and typeDoc, a float total starting at 0,
 * and name, currency and typeDocumentCode strings that stay null until set. No field is derived
 * from another.
 */
package com.project.posandroid.domain.model;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class TypeDocument implements Serializable {

    private int cDoc;

    private float total;

    private String name;

    private int typeDoc;

    private String currency;

    private String typeDocumentCode;

    public String getTypeDocumentCode() {
        return typeDocumentCode;
    }

    public void setTypeDocumentCode(String typeDocumentCode) {
        this.typeDocumentCode = typeDocumentCode;
    }

    /**
     * The accessor names keep the field's lowercase first letter, so JavaBeans introspection reads
     * the property as cDoc.
     */
    public int getcDoc() {
        return cDoc;
    }

    public void setcDoc(int cDoc) {
        this.cDoc = cDoc;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTypeDoc() {
        return typeDoc;
    }

    public void setTypeDoc(int typeDoc) {
        this.typeDoc = typeDoc;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
