package com.project.posandroid.view;

import android.widget.EditText;
import android.widget.TextView;

import com.project.posandroid.domain.model.Product;

import java.util.List;

/**
 * Doesn't extend BaseView and declares no loading or message callbacks.
 */
public interface SaleFastView {

    void editPrice(int position, Product product);

    void editQuantity(int position, Product product);

    /**
     * Both flags are boolean, so swapping their order still compiles but changes meaning.
     */
    void setPrice(List<EditText> editTextList, List<TextView> textViewsList, boolean bol, boolean seePrice);

    void getPriceListNewSuccessful(Object o);

    void getPriceListNewUnsuccessful(Object o);

    /**
     * Receives the whole cart after a change, as a typed List of Product.
     */
    void onChangeList(List<Product> shoppingCart);

    void onDetailProduct(Product product);

    void openCashSuccess();
}
