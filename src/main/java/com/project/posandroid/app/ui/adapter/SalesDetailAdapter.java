/*
 * Shows the products of one sale document as RecyclerView rows with name lines, quantity and line
 * total, and tints rows whose item carries a discount. Each bind wires two taps. The icon opens a
 * discount dialog. The name loads the product from the shared Realm by code and starts
 * DetailProductActivity with it and the price list. The document's discount and currency, the
 * Realm instance and the price list are all supplied once at construction and read by every row.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.DetailProductActivity;
import com.project.posandroid.data.entity.MoneyEntity;
import com.project.posandroid.data.mapper.ProductEntityMapper;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.StringUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class SalesDetailAdapter extends RecyclerView.Adapter<SalesDetailAdapter.SalesHolder> {

    private List<SaleDocument.ItemProduct> items = new ArrayList<>();
    private Context context;
    /**
     * Taken from the sale document when the adapter is built and passed unchanged to every
     * discount dialog.
     */
    private Float discount;
    private Realm realm;
    private SaleDocument saleDocument;
    private CustomDialog customDialog;
    private User user;
    private ArrayList<MoneyEntity> money = new ArrayList<>();

    public SalesDetailAdapter(List<SaleDocument.ItemProduct> items, Context context, SaleDocument saleDocument, Realm realm, ArrayList<MoneyEntity> places) {
        this.items = items;
        this.context = context;
        this.discount = saleDocument.getDiscount();
        this.realm = realm;
        this.saleDocument = saleDocument;
        this.user = new PreferencesHelper().getUserSession(context);
        this.money = places;
    }

    @NonNull
    @Override
    public SalesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sales_product, parent, false);
        return new SalesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SalesHolder holder, final int position) {
        // A new dialog with no-op accept and cancel callbacks replaces the shared field on every
        // bind. The icon handler reads the field when tapped, so it opens whichever instance the
        // latest bind stored.
        customDialog = new CustomDialog(new CustomDialog.OnDialogListener() {
            @Override
            public void onAcceptDialog(int idAlertType) { }

            @Override
            public void onCancelDialog(int idAlertType) { }
        });

        final SaleDocument.ItemProduct itemProduct = items.get(position);

        if (itemProduct != null) {
            // With a non-empty description the name cell has three lines, otherwise two. For
            // example, name Shirt, model M1 and category Tops give "Shirt\nM1 - Tops".
            if (itemProduct.getDescription().length() > 0) {
                holder.tviName.setText(itemProduct.getName() + "\n" + itemProduct.getModel() + " - " + itemProduct.getCategoryName() + "\n" + itemProduct.getDescription());
            } else {
                holder.tviName.setText(itemProduct.getName() + "\n" + itemProduct.getModel() + " - " + itemProduct.getCategoryName());
            }
        }

        // A quantity that StringUtils.verifyInteger accepts is shown rounded, so a value such as
        // 2.0 prints as 2 rather than 2.0.
        if (StringUtils.verifyInteger(itemProduct.getQuantity())) {
            holder.tviQuantity.setText(String.valueOf(Math.round(itemProduct.getQuantity())));
        } else {
            holder.tviQuantity.setText(String.valueOf(itemProduct.getQuantity()));
        }

        // A case-insensitive match on USD selects "$". Every other currency code falls back to
        // "S/".
        String currency = this.saleDocument.getCurrency().equalsIgnoreCase("USD") ? "$" : "S/";

        // Line total before any discount, for example price 12.5 times quantity 3 gives 37.5,
        // formatted with the chosen symbol.
        float amount = itemProduct.getPrice() * itemProduct.getQuantity();

        holder.tviPrice.setText(StringUtils.formatDecimalWithSign(amount, currency));

        // Holders are recycled, so the non-discount branch must restore the background saved in
        // the holder. Without it, a row that once showed a discounted item would stay green.
        if (itemProduct.getDiscount() > 0) {
            holder.llaContent.setBackground(new ColorDrawable(context.getResources().getColor(R.color.colorLightGreen2)));
        } else {
            holder.llaContent.setBackground(holder.defaultBackground);
        }

        final String symbol = currency;
        holder.detailProductDetailSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The universal-promo flag is computed at tap time from a freshly read session and
                // the whole item list.
                customDialog.createDiscountDetail(context, itemProduct, discount,
                        StringUtils.hasUniversalPromo(new PreferencesHelper().getUserSession(context), itemProduct, items),
                        symbol).show();
            }
        });

        holder.tviName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // The product is matched by the code of the element at this position in the
                // document's own item array, not in items, so both must keep the same order.
                // findFirst gives null when no stored product has that code.
                ProductRealm product = realm.where(ProductRealm.class).equalTo("code", saleDocument.getItems()[position].getCode()).findFirst();
                args.putSerializable("PRODUCT_DETAIL", ProductEntityMapper.transformProdMapper(product));
                // The detail screen receives the price list given at construction, with
                // HIDE_ADD_PRODUCT set true.
                args.putSerializable("PRICE_LIST", money);
                args.putBoolean("HIDE_ADD_PRODUCT", true);
                Intent intent = new Intent(context, DetailProductActivity.class);
                intent.putExtras(args);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    public class SalesHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llaContent)
        LinearLayout llaContent;
        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviQuantity)
        TextView tviQuantity;
        @BindView(R.id.tviPrice)
        TextView tviPrice;
        @BindView(R.id.detailProductDetailSale)
        ImageView detailProductDetailSale;
        /**
         * Captured in the constructor before any bind changes the background, so it holds the
         * layout's original drawable.
         */
        Drawable defaultBackground;

        public SalesHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultBackground = llaContent.getBackground();
        }
    }
}
