/*
 * Lists TypePayment entries in a RecyclerView, one row_payment_success row each. Each row shows
 * the entry's name and its amount, prefixed by a currency symbol chosen from the entry's currency
 * code. The adapter reads the caller's list directly for both the row count and binding.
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
import com.project.posandroid.domain.model.TypePayment;
import com.project.posandroid.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentSuccessSaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "PaymentAdapter";
    private final Context context;
    private List<TypePayment> arrayList = new ArrayList<>();

    public PaymentSuccessSaleAdapter(Context context, List<TypePayment> arrayList) {

        this.context = context;
        // Kept by reference, replacing the default empty list; a null list makes getItemCount
        // throw.
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_success, parent, false);
        return new ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            final TypePayment item = getItem(position);
            if (item != null) {
                viewHolder.tviName.setText(item.getName());

                float total = item.getAmount();

                // Only the exact code "PEN" gets "S/". Every other code, including a lowercase
                // "pen", shows "$", and a null currency throws.
                String simbol = item.getCurrency().equals("PEN") ? "S/" : "$";

                // Example: a PEN entry is shown as "S/", a space, then the amount as formatted by
                // StringUtils.formatDecimal.
                viewHolder.tviTotal.setText(simbol + " "+ StringUtils.formatDecimal(total) );
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviTotal)
        TextView tviTotal;

        public ViewHolder(View v) {
            super(v);
            // itemView is the same view that was passed to super, so binding against it is the
            // same as binding against v.
            ButterKnife.bind(this, itemView);
        }
    }

    private TypePayment getItem(final int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
