/*
 * Lists stored Realm products so the user can pick which ones to transfer, with a quantity box in
 * each row. Two lists hold what the user enters. A text watcher records the last quantity typed in
 * each row in productAddQuantity, with one entry per product id. The editor action on the quantity
 * box puts confirmed products, each with its item-to-transfer amount, into productSelects. Rows
 * are recycled, so binding reads both lists to restore a row's quantity and its blue highlight.
 * Each confirm or clear updates productSelects, passes it to OnSelectProductTransfer and passes
 * its size to OnChangeBadge.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.DetailProductActivity;
import com.project.posandroid.data.mapper.ProductEntityMapper;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.utils.StringUtils;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductTransfersAdapter extends RealmRecyclerViewAdapter<ProductRealm, ProductTransfersAdapter.ProductTransferHolder> {

    private Context context;
    private OnChangeBadge listener;

    private OnSelectProductTransfer onSelectProductTransfer;
    /**
     * Products confirmed for transfer, found by id. Each one carries its amount in itemToTransfer,
     * and a blue row background marks it.
     */
    public List<Product> productSelects = new ArrayList<>();
    /**
     * The last quantity typed in each row, stored in quantityTransfer, with one entry per product
     * id.
     */
    public List<Product> productAddQuantity = new ArrayList<>();

    public ProductTransfersAdapter(@Nullable OrderedRealmCollection<ProductRealm> data, Context ctx) {
        // Passing true turns on RealmRecyclerViewAdapter's auto-update, so the rows refresh when
        // the Realm collection changes.
        super(data, true);
        this.context = ctx;
    }

    @Override
    public ProductTransferHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_product_transfers, parent, false);

        return new ProductTransferHolder(v);
    }

    @Override
    public void onBindViewHolder(final ProductTransferHolder holder, int position) {
        final ProductRealm p = getData().get(position);
        // The watcher from the previous bind is removed first. Otherwise the setText calls below
        // would record this product's shown quantity in productAddQuantity, and a recycled row
        // would keep the watcher of the product it showed before. A new watcher for p is added at
        // the end of binding.
        holder.mProductTransfer.removeTextChangedListener(holder.mTransferWatcher);

        if (p != null) {

            ///  name product


            holder.mProductCode.setText(p.getCode());
            // The code shows alone, or as "CODE (BAR)\n" when there is a barcode, or as "CODE
            // (BAR)\nMarca: BRAND" when there are both a barcode and a brand. A brand without a
            // barcode is not shown.
            if(p.getAutoBarcode() != null){

                holder.mProductCode.setText(p.getCode() + " (" + p.getAutoBarcode() + ")\n");
            }

            if(p.getBrandName() != null && p.getAutoBarcode() != null){
                holder.mProductCode.setText(p.getCode() + " (" + p.getAutoBarcode() + ")\nMarca: " + p.getBrandName());

            }

            if(StringUtils.verifyInteger(p.getStockd())){
                holder.mProductStockOrigin.setText(String.valueOf(Math.round(p.getStockd())));
            }else{
                holder.mProductStockOrigin.setText(String.valueOf(p.getStockd()));
            }


            // addProductSelect(int) returns the index of p's entry in productAddQuantity, or -1.
            // The row shows the last quantity typed, or "0" if nothing was typed.
            int position1 = addProductSelect(p.getId());
            if (position1 != -1) {
                holder.mProductTransfer.setText(String.valueOf(productAddQuantity.get(position1).getQuantityTransfer()));
            }else{
                holder.mProductTransfer.setText(String.valueOf("0"));
            }


            // A confirmed selection replaces the typed quantity shown above with its
            // itemToTransfer. Tag 1 marks a selected row and a null tag marks one that is not
            // selected.
            if (isSelect(p.getId())) {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorBlue2));
                holder.itemView.setTag(1);

                Product product = getProductById(p.getId());

                if (product != null) {
                    if(StringUtils.verifyInteger(product.getItemToTransfer())){
                        holder.mProductTransfer.setText(String.valueOf(Math.round(product.getItemToTransfer())));
                    }else{
                        holder.mProductTransfer.setText(String.valueOf(product.getItemToTransfer()));
                    }

                }

            } else {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                holder.itemView.setTag(null);
            }



            // getUrlImage must not be null here. An empty URL loads the app logo at half opacity.
            if (p.getUrlImage().length() > 0) {
                Glide.with(context).load(p.getUrlImage()).into(holder.mImageProduct);
                holder.mImageProduct.setAlpha(1.0f);
            } else {
                Glide.with(context).load(R.mipmap.ic_logo_2).into(holder.mImageProduct);
                holder.mImageProduct.setAlpha(.5f);
            }

            // Opens DetailProductActivity with a Product mapped from p under "PRODUCT_DETAIL", and
            // with HIDE_ADD_PRODUCT set to true.
            holder.mImageProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent detailActivity = new Intent(context, DetailProductActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PRODUCT_DETAIL", ProductEntityMapper.transformProdMapper(p));
                    bundle.putBoolean("HIDE_ADD_PRODUCT", true);
                    detailActivity.putExtras(bundle);
                    context.startActivity(detailActivity);
                }
            });

            // when quantity to transfer is validated
            holder.mProductTransfer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The text is read as an int. For example, "5" selects the row and stores a
                    // product with itemToTransfer 5.0, replacing any earlier entry for the same
                    // id. "0" or an empty field removes the selection.
                    if(holder.mProductTransfer.getText().length() > 0 && Integer.parseInt(holder.mProductTransfer.getText().toString()) != 0) {

                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorBlue2));
                        holder.itemView.setTag(1);

                        // A new Product is mapped on each confirm, so the list entry is replaced
                        // rather than changed in place.
                        Product product = ProductEntityMapper.transformProdMapper(p);
                        product.setItemToTransfer(Float.parseFloat(holder.mProductTransfer.getText().toString()));

                        int positionProduct = getProductPositionForId(p.getId());
                        if (positionProduct != -1) {
                            productSelects.set(positionProduct, product);
                        } else {
                            productSelects.add(product);
                        }
                        // Both setOnSelectProductTransfer and setListener must be called before
                        // the user confirms a quantity, because neither callback is checked for
                        // null.
                        onSelectProductTransfer.onClickRow(productSelects);
                        // show value of product in the box after edition
                        if(StringUtils.verifyInteger(product.getItemToTransfer())){
                            // This setText also runs the watcher attached to the field, so
                            // productAddQuantity receives the same shown number.
                            holder.mProductTransfer.setText(String.valueOf(Math.round(product.getItemToTransfer())));
                        }else{
                            holder.mProductTransfer.setText(String.valueOf(product.getItemToTransfer()));
                        }

                    } else if(holder.mProductTransfer.getText().length() == 0 || Integer.parseInt(holder.mProductTransfer.getText().toString()) == 0){
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                        holder.itemView.setTag(null);
                        // Clearing the field runs the watcher with empty text, which records a
                        // quantity of 0 for this product in productAddQuantity.
                        holder.mProductTransfer.setText("");

                        int position = getProductPositionForId(p.getId());
                        if (position != -1) {
                            productSelects.remove(position);
                        }
                        onSelectProductTransfer.onClickRow(productSelects);
                    }

                    listener.onDataChange(productSelects.size());
                    // Returning false leaves the action unconsumed, so the editor's default
                    // handling still runs.
                    return false;
                }
            });

            holder.mTransferWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                // when the quantity is taken directly
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Empty text counts as 0. Each change stores a newly mapped product with this
                    // quantity, replacing the product's earlier entry or appending a new one.
                    int quantity = 0;

                    if (charSequence.length() > 0) {
                        quantity = Integer.parseInt(charSequence.toString());
                    }

                    int position = addProductSelect(p.getId());
                    Product product = ProductEntityMapper.transformProdMapper(p);

                    if (position != -1) {
                        product.setQuantityTransfer(quantity);
                        productAddQuantity.set(position, product);
                    } else {
                        product.setQuantityTransfer(quantity);
                        productAddQuantity.add(product);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.mProductTransfer.addTextChangedListener(holder.mTransferWatcher);

        }
    }

    /**
     * Searches productAddQuantity in order by id and returns the index of the first match, or -1.
     */
    public int addProductSelect(int idProduct) {
        int i = 0;
        for (Product product : productAddQuantity) {
            if (product.getId() == idProduct)
                return i;
            i++;
        }
        return -1;
    }

    /**
     * positionProduct is an index into productSelects, as returned by getProductPositionForId. An
     * existing entry's amount goes up by one, so 2 becomes 3, while a new product starts at 1. The
     * product passed in is the one stored.
     */
    public void addProductSelect(Product product, int positionProduct) {
        if (positionProduct != -1) {

            product.setItemToTransfer(product.getItemToTransfer() + 1);
            productSelects.set(positionProduct, product);
        } else {
            product.setItemToTransfer(1);
            productSelects.add(product);
        }
        onSelectProductTransfer.onClickRow(productSelects);
    }

    /**
     * isSelect, getProductPositionForId and getProductById each search productSelects in order by
     * id and use the first match.
     */
    public boolean isSelect(int idProduct) {
        for (Product product : productSelects) {
            if (product.getId() == idProduct) {
                return true;
            }
        }
        return false;
    }

    public int getProductPositionForId(int idProduct) {
        for (int i = 0; i < productSelects.size(); i++) {
            Product p = productSelects.get(i);
            if (p.getId() == idProduct)
                return i;
        }
        return -1;
    }

    public Product getProductById(int idProduct) {
        for (Product product : productSelects) {
            if (product.getId() == idProduct) {
                return product;
            }
        }
        return null;
    }

    public List<Product> getProductSelects() {
        return productSelects;
    }

    /**
     * Only the reference is swapped, and no rows are notified. The new list is read on the next
     * bind and on the next confirm.
     */
    public void setProductSelects(List<Product> productSelects) {
        this.productSelects = productSelects;
    }

    public OnChangeBadge getListener() {
        return listener;
    }

    public void setListener(OnChangeBadge listener) {
        this.listener = listener;
    }

    public OnSelectProductTransfer getOnSelectProductTransfer() {
        return onSelectProductTransfer;
    }

    public void setOnSelectProductTransfer(OnSelectProductTransfer onSelectProductTransfer) {
        this.onSelectProductTransfer = onSelectProductTransfer;
    }

    public interface OnSelectProductTransfer {
        void onClickRow(List<Product> products);
    }
    public interface OnChangeBadge {
        void onDataChange(int size);
    }

    /**
     * The holder is static, so it reaches adapter state only through the listeners created in
     * onBindViewHolder.
     */
    public static class ProductTransferHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pt_product_code) TextView mProductCode;
        @BindView(R.id.pt_img_product) ImageView mImageProduct;
        @BindView(R.id.pt_product_stock_origin) TextView mProductStockOrigin;
        @BindView(R.id.pt_product_count_transfer) EditText mProductTransfer;
        /**
         * The watcher attached for the product now shown, kept so the next bind can remove it
         * before changing the text.
         */
        TextWatcher mTransferWatcher;

        public ProductTransferHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
