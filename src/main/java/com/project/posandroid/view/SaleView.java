package com.project.posandroid.view;

import com.project.posandroid.domain.model.SaleDocument;

public interface SaleView  {

    /**
     * Takes a typed SaleDocument, not Object like the same-named callback in other views.
     */
    void successSaleDocument(SaleDocument success);

    void showLoading();

    void hideLoading();

    void showMessage(String message);
}
