/*
 * Shows products as search results and reports a tap back to the sales screen. onCreateViewHolder
 * inflates a row whose holder binds its views through ButterKnife. onBindViewHolder fills in the
 * name, code, description and stock in upper case and greys out rows with no stock. It also
 * attaches a click listener that passes the product to salesPOSView.selectProductSearch, but only
 * while the stock is positive. setArrayList replaces the whole list and redraws every row.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.view.SalesPOSView;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchSalesPOSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SaleAdapter";
    private final Context context;
    /**
     * The constructor replaces this empty list with the caller's list by reference, not as a copy.
     * Later changes to that list show up only after a notify call.
     */
    private List<Product> arrayList = new ArrayList<>();
    private SalesPOSView salesPOSView;


    // Provide a suitable constructor (depends on the kind of dataset)
    public ProductSearchSalesPOSAdapter(Context eContext, List<Product> puppies, SalesPOSView salesPOSView) {
        context = eContext;
        arrayList = puppies;
        this.salesPOSView = salesPOSView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_sales_product_pos, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            final Product model = getItem(position);
            if (model != null) {
                // getName and getCode are upper-cased with no null check, so both must be
                // non-null. A null description becomes an empty string.
                holder.tviName.setText(model.getName().toUpperCase());
                holder.tviCode.setText(model.getCode().toUpperCase());
                holder.tviMarca.setText(model.getDescription() != null ? model.getDescription().toUpperCase() : "");
                holder.tviStock.setText("STOCK: " + model.getStock());
                // Stock of zero or less, for example 0 or -3, gets a flat gray background, and any
                // positive stock gets the rounded outlined shape. Both branches set a background,
                // so a recycled row never keeps the previous product's look.
                if(model.getStock() <= 0){
                    holder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorGray1));
                }else{
                    holder.llaContent.setBackgroundResource(R.drawable.shape_round_white_stroke_black);
                }

                // Each bind installs a new listener, which replaces the old one. The listener
                // captures this position's product.
                holder.llaContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Out-of-stock rows are still shown and still clickable, but this check
                        // keeps them from being selected.
                        if(model.getStock() > 0)
                        salesPOSView.selectProductSearch(model);
                    }
                });
            }
        }
    }

    /**
     * There is no bounds check, so an invalid position throws IndexOutOfBoundsException from
     * List.get.
     */
    public Product getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setArrayList(List<Product> arrayList) {
        this.arrayList = arrayList;

        // The adapter cannot tell which items changed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviCode)
        TextView tviCode;
        @BindView(R.id.tviStock)
        TextView tviStock;
        @BindView(R.id.tviMarca)
        TextView tviMarca;
        @BindView(R.id.llaContent)
        View llaContent;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the annotated fields above from itemView. This must run before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);

        }

    }
}
