/*
 * RecyclerView adapter that shows one row per PrinterSearch with its name and target. The adapter
 * itself is the click listener for every row and forwards clicks to the public listener field.
 * Each row's tag holds its bound item, so a receiver recovers the tapped PrinterSearch from the
 * clicked view.
 */
package com.project.posandroid.app.ui.custom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.domain.model.PrinterSearch;

import java.util.ArrayList;
import java.util.List;

public class CIDeviceListAdapter extends RecyclerView.Adapter<CIDeviceListAdapter.ListDevicesViewHolder> implements View.OnClickListener {

    /**
     * The owner replaces this list as a whole and must then call notifyDataSetChanged; a null list
     * shows zero rows.
     */
    public List<PrinterSearch> items = new ArrayList<>();
    public View.OnClickListener listener;

    @Override
    public ListDevicesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not apply the row root's layout params.
        View inflate = View.inflate(parent.getContext(), R.layout.device_item_2, null);
        inflate.setOnClickListener(this);
        return new ListDevicesViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ListDevicesViewHolder holder, int position) {
        holder.bindToView(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            // Clicks made before a listener is set are dropped.
            this.listener.onClick(v);
        }
    }

    protected static class ListDevicesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviTarget)
        TextView tviTarget;

        public ListDevicesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindToView(PrinterSearch data) {
            // The click path reads this tag back, so every bound row carries its current item.
            itemView.setTag(data);
            tviName.setText(data.getName());
            tviTarget.setText(data.getTarget());
        }
    }

}
