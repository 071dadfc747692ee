/*
 * Lists ProductRequest items as rows with name, warehouse, stock, image, a quantity field and a
 * request label. It reports to a ShoppingCarFuelStationView. Each bind swaps in a new TextWatcher,
 * which records the typed amount in quantityRequest and pulls it back to the stock when it is
 * higher. A tap on the state label sends a positive whole amount to requestProduct. The items are
 * updated in place, so the list's owner sees what was typed.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.project.posandroid.R;
import com.project.posandroid.domain.model.ProductRequest;
import com.project.posandroid.view.ShoppingCarFuelStationView;

import java.util.ArrayList;
import java.util.List;

public class ProductRequestQuotatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Kept by reference. Watchers read this field when they run, so after setArrayList they pass
     * the newer list on.
     */
    private List<ProductRequest> arrayList = new ArrayList<>();
    private ShoppingCarFuelStationView shoppingCarView;
    private static final String TAG = "ProductAdapter";

    public ProductRequestQuotatioAdapter(Context context, List<ProductRequest> arrayList, ShoppingCarFuelStationView shoppingCarView) {
        this.context = context;
        this.arrayList = arrayList;
        this.shoppingCarView = shoppingCarView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type uses the same row layout. It is not attached here because RecyclerView
        // does that itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_request_product, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvHolder, final int position) {
        if (rvHolder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) rvHolder;
            // An out-of-range position throws. A null item means nothing below is bound.
            final ProductRequest product = getItem(position);

            if (product != null) {
                viewHolder.tviName.setText(product.getProductName());
                viewHolder.tviNameWareHouse.setText(product.getWarehouseName());
                viewHolder.tviStock.setText(String.valueOf(product.getQuantity()));
                Glide.with(context).load(product.getUrlImage()).into(viewHolder.iviProduct);

                // Removes the watcher left by this holder's previous item before the clearing
                // setText, which would otherwise write into that earlier item.
                if (viewHolder.quantityWatcher != null) {
                    viewHolder.eteQuantity.removeTextChangedListener(viewHolder.quantityWatcher);
                }
                // Runs with no watcher attached, so no item changes. The field always starts empty
                // on bind, whatever quantityRequest the item holds.
                viewHolder.eteQuantity.setText("");
                viewHolder.quantityWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            if (s.length() > 0) {
                                // Text that cannot be parsed, such as ".", throws and is caught
                                // below, so quantityRequest keeps its last value. Example: with
                                // stock 6, typing 1 stores 1.
                                float quantity = Float.valueOf(viewHolder.eteQuantity.getText().toString());
                                product.setQuantityRequest(quantity);
                                if (quantity > product.getQuantity()) {
                                    // Writes the stock as String.valueOf prints it, with no cast
                                    // to a whole number. The listener fires again on this setText,
                                    // but the re-parsed value is not above stock, so it stops
                                    // there.
                                    viewHolder.eteQuantity.setText(String.valueOf(product.getQuantity()));
                                    viewHolder.eteQuantity.setSelection(viewHolder.eteQuantity.length());
                                    // Example: with stock 6, typing 8 stores 8 first, then the
                                    // field and the request both become the stock.
                                    product.setQuantityRequest(product.getQuantity());
                                    // Gives the view the entire list after a cap, not just this
                                    // row's item.
                                    shoppingCarView.setTextTitleQuantity(arrayList);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                viewHolder.eteQuantity.addTextChangedListener(viewHolder.quantityWatcher);

                viewHolder.tviState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only non-empty text with a whole-number value above zero passes.
                        // Example: "0" shows the toast, while "4" sends the item, the state label
                        // and the field to requestProduct.
                        if (viewHolder.eteQuantity.length() > 0 && Integer.valueOf(viewHolder.eteQuantity.getText().toString()) > 0) {
                            shoppingCarView.requestProduct(product, viewHolder.tviState, viewHolder.eteQuantity);
                        } else {
                            Toast.makeText(context, "No puede solicitar 0 productos", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }
    }

    /**
     * Takes the new list by reference and rebinds every row.
     */
    public void setArrayList(List<ProductRequest> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }


    /**
     * Returns the list whose items the rows write quantities into.
     */
    public List<ProductRequest> getArrayList() {
        return arrayList;
    }

    private ProductRequest getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Resolves the row's views once per inflated row. quantityWatcher remembers the latest bind's
     * watcher so that the next bind can remove it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iviProduct;
        TextView tviName, tviNameWareHouse, tviStock, tviState;
        EditText eteQuantity;
        TextWatcher quantityWatcher;
        View llaContent;

        public ViewHolder(View itemView) {
            super(itemView);

            iviProduct = (ImageView) itemView.findViewById(R.id.iviProduct);
            tviName = (TextView) itemView.findViewById(R.id.tviName);
            tviNameWareHouse = (TextView) itemView.findViewById(R.id.tviNameWareHouse);
            tviStock = (TextView) itemView.findViewById(R.id.tviStock);
            tviState = (TextView) itemView.findViewById(R.id.tviState);
            eteQuantity = (EditText) itemView.findViewById(R.id.eteQuantity);
            llaContent = itemView.findViewById(R.id.llaContent);
        }
    }
}
