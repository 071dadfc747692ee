package com.project.posandroid.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.ProductRequest;

import java.util.List;

public interface ShoppingCarFuelStationView  extends BaseView{


    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void editPrice(int position, Product product);

    /**
     * Both flags are boolean, so swapping bol and visibilityBol compiles but changes meaning.
     */
    void setPrice(List<EditText> editTextList, List<TextView> textViewsList, boolean bol, boolean visibilityBol);

    /**
     * Receives the product, a float value and the quantity field together. The float is unboxed
     * and never null.
     */
    void validateStock(Product product, float v, EditText editTextQuantity);

    /**
     * Gets both a generic View and the quantity EditText, as separate arguments.
     */
    void requestProduct(ProductRequest productRequestEntity, View v, EditText editTextQuantity);

    void setTextTitleQuantity(List<ProductRequest> productRequestEntity);

    void productRequestError(Object error);

    void productRequestSuccess(Object products);

    /**
     * Receives the cart as a typed List of Product.
     */
    void calculateTotal(List<Product> shoppingCart);

    /**
     * Removes by Product, whereas SalesPOSView deletes by index.
     */
    void deleteProduct(Product product);

    void editQuantity(int position, Product product);

    void getPriceListNewSuccessful(Object object);

    void getPriceListNewUnsuccessful(Object error);

    void itemSelect(Object aClass);

    void productWarehouseSuccess(Object products);

    void productWarehouseError(Object error);

    void discountProduct();
}
