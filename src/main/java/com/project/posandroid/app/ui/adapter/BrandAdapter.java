/*
 * Shows a list of brands as RecyclerView rows, one text row per BrandEntity showing its name. The
 * list passed to the constructor is stored by reference and read on every bind and count, so later
 * changes to it appear once the rows are rebound.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.data.entity.BrandEntity;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SaleAdapter";


    /**
     * The constructor's list replaces this empty default, so callers must pass a non-null list for
     * getItemCount to work.
     */
    private List<BrandEntity> arrayList = new ArrayList<>();

    public BrandAdapter(List<BrandEntity> arrayList) {
        this.arrayList = arrayList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself when
        // it lays it out.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_brand, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolder) {
            BrandEntity brand = arrayList.get(i);
            ((ViewHolder) viewHolder).tviBrand.setText(brand.getName());
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tviBrand)
        TextView tviBrand;

        public ViewHolder(View v) {
            super(v);
            // Fills tviBrand from the row view; onBindViewHolder relies on this having run before
            // it calls setText.
            ButterKnife.bind(this, v);
        }
    }
}
