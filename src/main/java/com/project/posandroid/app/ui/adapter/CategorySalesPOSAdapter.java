/*
 * Lists product categories on the point-of-sale screen and passes a tapped category to the
 * SalesPOSView through selectCategory. Each bind sets the row's name and installs a fresh click
 * listener that captures that row's CategoryProduct, so a recycled row reports the item it now
 * shows.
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
import com.project.posandroid.domain.model.CategoryProduct;
import com.project.posandroid.view.SalesPOSView;

import java.util.ArrayList;
import java.util.List;

public class CategorySalesPOSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SaleAdapter";


    private List<CategoryProduct> arrayList = new ArrayList<>();

    private final Context context;
    private SalesPOSView salesPOSView;


    public CategorySalesPOSAdapter(Context context, List<CategoryProduct> arrayList, SalesPOSView salesPOSView) {
        this.context = context;
        this.arrayList = arrayList;
        this.salesPOSView = salesPOSView;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_sales_category_pos, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // getItem indexes the constructor's list directly, so positions must stay within
            // getItemCount.
            CategoryProduct categoryDetailItem = getItem(i);
            if (categoryDetailItem != null) {
                holder.tviName.setText(categoryDetailItem.getName());
                // A new listener replaces the previous one on each bind; categoryDetailItem is
                // effectively final, which lets the anonymous class capture it.
                holder.rlaContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        salesPOSView.selectCategory(categoryDetailItem);
                    }
                });
            }
        }
    }

    /**
     * Public so callers can read the category at a position; an index outside 0 to size-1 throws
     * IndexOutOfBoundsException from the list.
     */
    public CategoryProduct getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.rlaContent)
        View rlaContent;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


}
