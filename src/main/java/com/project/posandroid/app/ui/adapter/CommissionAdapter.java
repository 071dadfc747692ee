/*
 * Lists commissions as rows showing the commission id, the sale document id it belongs to and its
 * amount. The adapter is typed to CommissionHolder, so binding needs no cast from the generic
 * holder.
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
import com.project.posandroid.domain.model.Comission;
import com.project.posandroid.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommissionAdapter extends RecyclerView.Adapter<CommissionAdapter.CommissionHolder> {

    private List<Comission> comissions = new ArrayList<>();
    private Context context;


    public CommissionAdapter(Context context, List<Comission> comissions) {
        this.context = context;
        this.comissions = comissions;
    }

    @Override
    public CommissionHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_commission, viewGroup, false);
        return new CommissionHolder(v);
    }

    @Override
    public void onBindViewHolder(CommissionHolder holder, int position) {
        if (holder != null) {
            // Indexes the constructor's list by position; getItemCount bounds the positions the
            // RecyclerView asks for.
            Comission comission = comissions.get(position);
            holder.tviDoc.setText(comission.getId());
            holder.tviVenta.setText(comission.getSalSaleDocumentsid());
            // The amount is parsed from text and always shown with the S/ sign; text that is not a
            // number throws NumberFormatException.
            holder.tviTotal.setText(StringUtils.formatDecimalWithSign(Float.parseFloat(comission.getAmount()), "S/"));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing and never calls
        // onBindViewHolder.
        if (comissions != null)
            return comissions.size();
        else
            return 0;
    }


    public class CommissionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tviDoc)
        TextView tviDoc;
        @BindView(R.id.tviTotal)
        TextView tviTotal;
        @BindView(R.id.tviVenta)
        TextView tviVenta;

        public CommissionHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
