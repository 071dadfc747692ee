/*
 * Supplies a RecyclerView with one row_payment row per Payment in the list given to the
 * constructor. Rows are inflated from the layout alone. The adapter keeps the caller's list, so
 * the list's size at each getItemCount call decides how many rows appear.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.project.posandroid.R;
import com.project.posandroid.domain.model.Payment;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "PaymentAdapter";
    private final Context context;
    private List<Payment> arrayList = new ArrayList<>();

    public PaymentAdapter(Context context, List<Payment> arrayList) {

        this.context = context;
        // The caller's list is kept by reference, replacing the default empty one; a null list
        // makes getItemCount throw.
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment, parent, false);
        return new ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // The position must be within the list; an out-of-range position throws here.
            getItem(position);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v) {
            super(v);
        }
    }

    private Payment getItem(final int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
