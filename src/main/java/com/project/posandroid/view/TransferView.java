package com.project.posandroid.view;

import com.project.posandroid.domain.model.Product;

public interface TransferView extends BaseView{

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void success();

    void failed();

    /**
     * Outcome callbacks carry no payload. deleteProduct takes a typed Product.
     */
    void deleteProduct(Product product);
}
