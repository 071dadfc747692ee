/*
 * Lists currencies in rows that reuse the customer-sale row layout, each showing the name,
 * currency and symbol code. Each bound row carries its MoneyEntity as the tag of its item view. No
 * click handling is set here, so that tag is the only link from a row back to its entity.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.posandroid.R;
import com.project.posandroid.data.entity.MoneyEntity;

import java.util.ArrayList;
import java.util.List;

public class ChangeMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MoneyEntity> money = new ArrayList<>();

    private final Context context;

    public ChangeMoneyAdapter(List<MoneyEntity> money, Context context) {
        this.money = money;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_customer_sale, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            MoneyEntity moneyEntity = money.get(i);
            if (moneyEntity != null) {
                // The tag is set before the text, and only for non-null entries.
                holder.itemView.setTag(moneyEntity);
                // Example: name Sol, currency PEN and symbol S/ give "Sol - PEN (S/)".
                holder.tviCustomerSale.setText(String.format("%s - %s (%s)", moneyEntity.getName(), moneyEntity.getCurrency(), moneyEntity.getSymbolCode()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return money.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tviCustomerSale;


        public ViewHolder(View v) {
            super(v);
            // Looked up with findViewById rather than ButterKnife; the id must exist in
            // row_customer_sale.
            tviCustomerSale = v.findViewById(R.id.tviCustomerSale);
        }
    }
}
