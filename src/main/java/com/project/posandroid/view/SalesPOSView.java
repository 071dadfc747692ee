package com.project.posandroid.view;

import com.project.posandroid.domain.model.CategoryProduct;
import com.project.posandroid.domain.model.Product;

public interface SalesPOSView {

    void showLoading();

    void hideLoading();

    void listWarehouseUpdatedPOSError(Object error);

    void listProductWarehouseUpdatedSuccess(Object testModel);

    void listCategorySalesPOSSuccess(Object models);

    void listCategorySalesPOSError(Object error);

    void listProductSalesPOSSuccess(Object models);

    void listProductSalesPOSError(Object error);

    /**
     * Category and product selections arrive typed, while list results arrive as Object.
     */
    void selectCategory(CategoryProduct categoryProductEntity);

    void selectProduct(Product product);

    void selectProductSearch(Product product);

    /**
     * This and discountProduct take no arguments, so the implementation must track the current
     * selection itself.
     */
    void changeQuantity();

    void discountProduct();

    /**
     * Deletes by list index, whereas the cart views delete by Product.
     */
    void deleteProduct(int position);

    void showMessage(String message);
}
