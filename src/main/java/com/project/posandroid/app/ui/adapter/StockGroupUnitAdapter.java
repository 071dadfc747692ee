/*
 * Lists warehouse totals as RecyclerView rows, each with a colored bar, a title and an optional
 * document line. A row with a description shows its name and "DOC: " plus the description. Other
 * rows show the stock count before the name. Binding stores the response as the row's tag, and the
 * detail button passes that tag to the OnItemDetailDashboard listener.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.data.rest.entity.response.WarehouseTotalResponse;
import com.project.posandroid.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StockGroupUnitAdapter extends RecyclerView.Adapter<StockGroupUnitAdapter.StockViewHolder> {

    private List<WarehouseTotalResponse> responses = new ArrayList<>();
    private Context context;
    private int color;
    /**
     * Copied into each holder when that holder is created, so setListener must run before the list
     * first builds rows. A later call does not reach holders that already exist.
     */
    private OnItemDetailDashboard listener;

    public StockGroupUnitAdapter(Context context, List<WarehouseTotalResponse> responses, int color) {
        this.responses = responses;
        this.context = context;
        this.color = color;
    }

    public void setListener(OnItemDetailDashboard listener) {
        this.listener = listener;
    }

    public OnItemDetailDashboard getListener() {
        return listener;
    }

    @NonNull
    @Override
    public StockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_detail_dashboard, parent, false);
        StockViewHolder stockViewHolder = new StockViewHolder(view);
        stockViewHolder.listener = listener;
        return stockViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StockViewHolder holder, int position) {
        WarehouseTotalResponse response = responses.get(position);
        if (response != null) {
            // color is used as a drawable or color resource id, the same for every row.
            holder.viewBarColor.setBackgroundResource(color);
            // A non-null description selects document mode, where an empty name hides the title.
            // Otherwise the title shows stock then name, so stock 5.0 and name Box give "5 Box"
            // when StringUtils.verifyInteger accepts the count.
            if (response.getDescription() != null) {
                if (response.getName().length() > 0) {
                    holder.tviTitle.setVisibility(View.VISIBLE);
                    holder.tviTitle.setText(response.getName());
                } else {
                    holder.tviTitle.setVisibility(View.GONE);
                }
                holder.tviDescription.setVisibility(View.VISIBLE);
                holder.tviDescription.setText("DOC: " + response.getDescription());
            } else {
                holder.tviTitle.setVisibility(View.VISIBLE);
                if (StringUtils.verifyInteger(response.getStockProducts())) {
                    holder.tviTitle.setText(String.valueOf(Math.round(response.getStockProducts())) + " " + response.getName());
                } else {
                    holder.tviTitle.setText(String.valueOf(response.getStockProducts()) + " " + response.getName());
                }
                holder.tviDescription.setVisibility(View.GONE);
            }
            // The tag is what the detail button hands to the listener, so it is refreshed on every
            // bind of a recycled holder.
            holder.itemView.setTag(response);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return responses != null ? responses.size() : 0;
    }

    public static class StockViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviTitle)
        TextView tviTitle;
        @BindView(R.id.tviDescription)
        TextView tviDescription;
        @BindView(R.id.viewBarColor)
        View viewBarColor;
        @BindView(R.id.buttonDetail)
        View buttonDetail;
        private OnItemDetailDashboard listener;

        public StockViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initUI();
        }

        void initUI() {
            buttonDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the tag set during the latest bind, so the listener always gets the
                    // response currently shown in this row.
                    listener.onDetailDashboard(itemView.getTag());
                }
            });
        }
    }

    /**
     * Callback for the detail button, receiving the WarehouseTotalResponse stored as the row's
     * tag.
     */
    public interface OnItemDetailDashboard {
        void onDetailDashboard(Object object);
    }

}
