package com.project.posandroid.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.ProductRequest;

import java.util.List;

public interface ShoppingCarView extends BaseView{


    void showLoading();

    void hideLoading();

    void showMessage(String message);

    /**
     * Takes two TextView lists and no flags, unlike setPrice in ShoppingCarFuelStationView.
     */
    void setPrice(List<TextView> totalView, List<TextView> gravadaView);

    /**
     * The float value is unboxed, so it cannot be null.
     */
    void validateStock(Product product, float v, EditText editTextQuantity);

    void requestProduct(ProductRequest productRequestEntity, View v, EditText editTextQuantity);

    void setTextTitleQuantity(List<ProductRequest> productRequestEntity);

    void productRequestError(Object error);

    void productRequestSuccess(Object products);
    void productWarehouseSuccess(Object products);
    void productWarehouseError(Object products);

    /**
     * Receives the cart as a typed List of Product.
     */
    void calculateTotal(List<Product> shoppingCart);

    /**
     * Removes by Product rather than by index.
     */
    void deleteProduct(Product product);

    void editQuantity(int position, Product product);

    void getPriceListNewSuccessful(Object object);

    void getPriceListNewUnsuccessful(Object error);

    void itemSelect(Object aClass);

    void discountProduct();
}
