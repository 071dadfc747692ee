/*
 * Lists the products chosen for a sale and lets the user edit each line's quantity and discount or
 * remove the line. Each bind works out the unit price with StringUtils.priceForUniversalPromo,
 * using the session user and the whole current list. It then shows that price and the line total,
 * and installs fresh TextWatchers that write edits back into the Product. Each watcher recomputes
 * the totals, stores the net unit price with setPrice, and calls salesPOSView.changeQuantity.
 * Deletion is handed to salesPOSView.deleteProduct with the holder's current adapter position.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.SalesPOSView;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchSalesSelectPOSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ProductSearchSalesSelectPOSAdapter";
    private final Context context;
    private List<Product> arrayList = new ArrayList<>();
    private SalesPOSView salesPOSView;
    /**
     * The user is read once from PreferencesHelper in the constructor. A session change after that
     * is not seen by this adapter.
     */
    private User user;


    // Provide a suitable constructor (depends on the kind of dataset)
    public ProductSearchSalesSelectPOSAdapter(Context eContext, List<Product> puppies, SalesPOSView salesPOSView) {
        context = eContext;
        arrayList = puppies;
        this.salesPOSView = salesPOSView;
        user = new PreferencesHelper().getUserSession(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_select_sales_product_pos, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            final Product model = getItem(position);
            if (model != null) {
                holder.tviName.setText(model.getName().toUpperCase());
                holder.tviMarca.setText(model.getDescription() != null ? model.getDescription().toUpperCase() : "");

                // The whole list is passed in, so one line's price may depend on the other lines
                // in the sale.
                float price = StringUtils.priceForUniversalPromo(user, model, arrayList);

                holder.tviPrice.setText("PRECIO S/ " + price);
                // The line total is (price - discount) * quantity. For example, price 10, discount
                // 2 and quantity 3 give "PRECIO S/ 24.0".
                holder.tviPriceTotal.setText("PRECIO S/ " + ((price - model.getDiscount()) * model.getQuantity()));
                holder.tviStock.setText("STOCK: " + model.getStock());

                // The watchers left from the holder's previous product are detached first.
                // Otherwise the setText calls below would fire them and overwrite that product's
                // quantity and discount with this product's values.
                holder.eteQuantity.removeTextChangedListener(holder.quantityWatcher);
                holder.eteDiscount.removeTextChangedListener(holder.discountWatcher);
                // String.valueOf on a float always shows a decimal, so a quantity of 2 appears as
                // "2.0".
                holder.eteQuantity.setText(String.valueOf(model.getQuantity()));
                holder.eteDiscount.setText(String.valueOf(model.getDiscount()));
                holder.tviUnd.setText(model.getUnitName());

                // The watcher is stored on the holder as it is added, so the next bind of this
                // recycled holder can remove it.
                holder.eteQuantity.addTextChangedListener(holder.quantityWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Empty text or a lone "." cannot be parsed by Float.valueOf. In either
                        // case the quantity falls back to 1 and the hint shows 1.
                        if (s.length() > 0 && !s.toString().equals(".")) {
                            model.setQuantity(Float.valueOf(s.toString()));
                        } else {
                            model.setQuantity(1);
                            holder.eteQuantity.setHint("1");
                        }
                        // The price is recomputed after each quantity change, because the promo
                        // result may depend on quantity.
                        float price = StringUtils.priceForUniversalPromo(user, model, arrayList);
                        holder.tviPriceTotal.setText("PRECIO S/ " + ((price - model.getDiscount()) * model.getQuantity()));
                        holder.tviPrice.setText("PRECIO S/ " + price);

                        // The stored price is the net unit price after the discount, not the
                        // undiscounted price shown in tviPrice.
                        model.setPrice(price - model.getDiscount());
                        salesPOSView.changeQuantity();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                holder.eteDiscount.addTextChangedListener(holder.discountWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            // A lone "." is replaced with "0". That setText runs this watcher
                            // again, which records a discount of 0. The cursor is then moved to
                            // the end of the field.
                            if (holder.eteDiscount.length() == 1 && s.toString().equals(".")) {
                                holder.eteDiscount.setText("0");
                                holder.eteDiscount.setSelection(1);
                            } else
                                model.setDiscount(Float.valueOf(s.toString()));
                        } else {
                            // Clearing the field resets the discount to 0 instead of leaving the
                            // last typed value.
                            model.setDiscount(0);
                        }
                        float price = StringUtils.priceForUniversalPromo(user, model, arrayList);
                        // Only the line total is refreshed here; tviPrice keeps the value from the
                        // last bind or quantity edit.
                        holder.tviPriceTotal.setText("PRECIO S/ " + ((price - model.getDiscount()) * model.getQuantity()));

                        model.setPrice(price - model.getDiscount());
                        salesPOSView.changeQuantity();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                holder.llaDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not when the row was bound,
                        // so it stays correct after earlier rows are removed.
                        salesPOSView.deleteProduct(holder.getAdapterPosition());
                    }
                });

            }
        }
    }

    public void setArrayList(List<Product> arrayList) {
        this.arrayList = arrayList;

        // Every row is rebound, which also re-attaches the watchers to the products in the new
        // list.
        notifyDataSetChanged();
    }

    public Product getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Returns the live list rather than a copy, so callers read the quantities, discounts and
     * prices the watchers have written.
     */
    public List<Product> getArrayList() {
        return arrayList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviMarca)
        TextView tviMarca;
        @BindView(R.id.tviPrice)
        TextView tviPrice;
        @BindView(R.id.tviStock)
        TextView tviStock;
        @BindView(R.id.tviUnd)
        TextView tviUnd;
        @BindView(R.id.tviPriceTotal)
        TextView tviPriceTotal;
        @BindView(R.id.llaContent)
        SwipeHorizontalMenuLayout llaContent;
        @BindView(R.id.eteQuantity)
        EditText eteQuantity;
        @BindView(R.id.eteDiscount)
        EditText eteDiscount;
        @BindView(R.id.llaDelete)
        View llaDelete;
        /**
         * These hold the watchers currently attached to the quantity and discount fields, so that
         * onBindViewHolder can detach them before reusing the holder.
         */
        TextWatcher quantityWatcher;
        TextWatcher discountWatcher;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }

    }
}
