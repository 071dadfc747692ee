/*
 * Wraps a list of SaleDocument domain models inside the data layer.
 */
package com.project.posandroid.data.entity;

import com.project.posandroid.domain.model.SaleDocument;

import java.util.ArrayList;
import java.util.List;

public class ListSaleDocument {

    /**
     * Starts as an empty list, and setSalesDocuments stores the given list itself.
     */
    private List<SaleDocument> salesDocuments = new ArrayList<>();

    public List<SaleDocument> getSalesDocuments() {
        return salesDocuments;
    }

    public void setSalesDocuments(List<SaleDocument> salesDocuments) {
        this.salesDocuments = salesDocuments;
    }
}
