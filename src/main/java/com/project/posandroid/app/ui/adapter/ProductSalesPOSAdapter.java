/*
 * Lists products as tappable rows showing name, price, stock and image. Tapping a row hands its
 * product to SalesPOSView.selectProduct. Row views are filled through ButterKnife in the holder
 * constructor. Each bind passes the user, the product and the whole current list to
 * StringUtils.priceForUniversalPromo to get the displayed price.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.project.posandroid.R;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.SalesPOSView;

import java.util.ArrayList;
import java.util.List;

public class ProductSalesPOSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<Product> arrayList = new ArrayList<>();
    private SalesPOSView salesPOSView;
    /**
     * Passed to the price calculation on every bind.
     */
    private User user;
    private static final String TAG = "SaleAdapter";

    public ProductSalesPOSAdapter(Context context, List<Product> arrayList, User user, SalesPOSView salesPOSView) {
        this.context = context;
        this.arrayList = arrayList;
        this.salesPOSView = salesPOSView;
        this.user = user;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_sales_product_pos, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvHolder, int position) {
        if (rvHolder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) rvHolder;
            final Product product = getItem(position);
            // Computed on every bind from the user, the product and the whole current list.
            // Example: a result of 12.5 shows as "S/ 12.5".
            float price = StringUtils.priceForUniversalPromo(user, product, arrayList);

            if (product != null) {
                viewHolder.tviName.setText(product.getName());
                viewHolder.tviPrice.setText("S/ "+price);
                // Concatenating with an empty string yields the text form of the stock, whatever
                // its numeric type.
                viewHolder.tviStock.setText(""+product.getStock());
                Glide.with(context).load(product.getUrlImage()).into(viewHolder.iviProduct);

                // The listener is replaced on each bind, so a recycled row selects the product it
                // currently shows.
                viewHolder.rlaContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        salesPOSView.selectProduct(product);
                    }
                });

            }
        }
    }

    /**
     * Stores the list by reference and rebinds all rows, which recomputes every price.
     */
    public void setArrayList(List<Product> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Public lookup by position. List.get throws for a position outside the list.
     */
    public Product getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iviProduct)
        ImageView iviProduct;

        @BindView(R.id.tviName)
        TextView tviName;

        @BindView(R.id.tviPrice)
        TextView tviPrice;

        @BindView(R.id.tviStock)
        TextView tviStock;

        @BindView(R.id.rlaContent)
        View rlaContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching
            // ProductSalesPOSAdapter$ViewHolder_ViewBinding class. A view missing from the row
            // layout makes this call fail.
            ButterKnife.bind(this, itemView);
        }
    }
}
