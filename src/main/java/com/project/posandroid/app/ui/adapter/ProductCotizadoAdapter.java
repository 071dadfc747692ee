/*
 * Shows a list of products in a RecyclerView, one inflated row per item, with name, price, stock,
 * quantity, line total and image. onCreateViewHolder inflates the row, and the holder's
 * ButterKnife binding fills its view fields. onBindViewHolder then reads the product at that
 * position and the user session from PreferencesHelper to pick the price and currency symbol. The
 * list given to the constructor is kept by reference and read on every bind, so edits to it appear
 * once the adapter is refreshed.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.project.posandroid.R;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductCotizadoAdapter extends RecyclerView.Adapter<ProductCotizadoAdapter.ProductCotizadoHolder> {

    /**
     * The constructor argument replaces this empty default. If that argument is null, getItemCount
     * treats the list as empty.
     */
    private List<Product> productList = new ArrayList<>();
    private Context context;

    public ProductCotizadoAdapter(Context context, List<Product> productList) {
        this.context = context;
        this.productList = productList;
    }

    @Override
    public ProductCotizadoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_product_cotizados, parent, false);
        return new ProductCotizadoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductCotizadoHolder holder, int position) {
        if (holder instanceof ProductCotizadoHolder) {
            ProductCotizadoHolder cotizadoHolder = holder;
            Product product = productList.get(position);

            if (product != null){
                cotizadoHolder.tviName.setText(product.getName());
                float price = product.getPrice();

                // The session user is read again for every bound row. When the user has a default
                // price, StringUtils.priceDefault with that price id replaces the product's base
                // price.
                User user = new PreferencesHelper().getUserSession(context);
                if (user.getPriceDefault() != null){
                    price = StringUtils.priceDefault(product, user.getPriceDefault().getId());
                }
                // Price text is shown only when the product has price list entries. The currency
                // symbol comes from the user's default price.
                if (product.getPriceList().size() > 0){
                    cotizadoHolder.tviPrice.setText(StringUtils.formatDecimalWithSign(price, user.getPriceDefault().getSymbolCode()));
                } else {
                    cotizadoHolder.tviPrice.setText("");
                }

                // Stock that StringUtils.verifyInteger accepts is printed without decimals, so 5.0
                // goes through Math.round and shows as "5". Other values print as floats, such as
                // "2.5".
                if (StringUtils.verifyInteger(product.getStock())){
                    cotizadoHolder.tviStock.setText(String.valueOf(Math.round(product.getStock())));
                }else {
                    cotizadoHolder.tviStock.setText(String.valueOf(product.getStock()));
                }

                // Quantity follows the same whole-number rule as stock above.
                if (StringUtils.verifyInteger(product.getQuantity())){
                    cotizadoHolder.tviQuantity.setText(String.valueOf(Math.round(product.getQuantity())));
                }else {
                    cotizadoHolder.tviQuantity.setText(String.valueOf(product.getQuantity()));
                }

                // A non-empty image URL is loaded through Glide at full opacity. An empty URL
                // shows the app logo at half opacity instead.
                if (product.getUrlImage().length() > 0) {
                    Glide.with(context).load(product.getUrlImage()).into(cotizadoHolder.iviProduct);
                    cotizadoHolder.iviProduct.setAlpha(1f);
                } else {
                    Glide.with(context).load(R.mipmap.ic_logo_2).into(cotizadoHolder.iviProduct);
                    cotizadoHolder.iviProduct.setAlpha(0.5f);
                }

                // The line total is the chosen price times the quantity, formatted with the same
                // symbol as the price. For example, price 2.5 and quantity 4 give 10.0.
                cotizadoHolder.tviTotal.setText(StringUtils.formatDecimalWithSign(price * product.getQuantity(), user.getPriceDefault().getSymbolCode()));
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return productList != null ? productList.size() : 0;
    }

    public class ProductCotizadoHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviPrice)
        TextView tviPrice;
        @BindView(R.id.tviStock)
        TextView tviStock;
        @BindView(R.id.tviQuantity)
        TextView tviQuantity;
        @BindView(R.id.tviTotal)
        TextView tviTotal;
        @BindView(R.id.iviProduct)
        ImageView iviProduct;

        public ProductCotizadoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
