/*
 * Shows cash-close records (DataListCloseBox) in a RecyclerView, one row each with a one-based row
 * number, the time part of its creation timestamp, its sales count and its pre-closing count.
 * Tapping a row writes the record's id and a reformatted date into the Bundle given at
 * construction and starts CloseBoxActivity with it. Every row writes into that same Bundle object,
 * and each tap overwrites both keys. The list is held by reference, so removals also change the
 * caller's list.
 */
package com.project.posandroid.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.CloseBoxActivity;
import com.project.posandroid.data.entity.DataListCloseBox;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.SaleDocumentView;

import java.util.ArrayList;
import java.util.List;

public class ItemCloseBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SaleAdapter";
    private final Context context;
    private Activity activity;
    private List<DataListCloseBox> arrayList = new ArrayList<>();
    private Bundle bundle;
    private SaleDocumentView view;

    public ItemCloseBoxAdapter(Context context, List<DataListCloseBox> arrayList, Activity activity, Bundle bundle, boolean delete) {
        this.context = context;
        this.arrayList = arrayList;
        this.activity = activity;
        // The caller's Bundle is kept as given; entries the caller put in it travel along with
        // every tap.
        this.bundle = bundle;
    }

    public SaleDocumentView getView() {
        return view;
    }

    public void setView(SaleDocumentView view) {
        this.view = view;
    }

    /**
     * Finds the element with indexOf, which relies on equals between the passed SaleDocument and
     * the list elements; when nothing matches (-1) the list is unchanged and nothing is notified.
     */
    public void removeSaleDocument(SaleDocument sd) {
        int position = this.arrayList.indexOf(sd);
        if (position != -1) {
            this.arrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_sale_close_box, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final DataListCloseBox saleDocument = getItem(position);

            if (saleDocument != null) {
                viewHolder.itemView.setTag(saleDocument);

                // Row numbers are one-based: position 0 shows 1.
                viewHolder.tviTipoVenta.setText(String.valueOf(position + 1));

                String createAt = saleDocument.getCreatedAt();
                // The text after the first space in createdAt is shown, so a value of the form
                // "day 14:05:00" shows 14:05:00. A value with no space has no index 1 and throws
                // ArrayIndexOutOfBoundsException.
                viewHolder.tviName.setText(createAt.split(" ")[1]);
                // The counts are numbers, converted to text with String.valueOf.
                viewHolder.tviPrice.setText(String.valueOf(saleDocument.getQuantitySales()));
                viewHolder.tviQuantity.setText(String.valueOf(saleDocument.getQuantityPreClosings()));

                viewHolder.llaContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The key is the same on every tap, so the latest record's id replaces any
                        // earlier one in the shared Bundle.
                        bundle.putInt("id_cash_close", saleDocument.getId());
                        Intent intent = new Intent(activity, CloseBoxActivity.class);
                        // The activity receives the creation timestamp, reformatted by
                        // StringUtils, under SALES_DATE.
                        String date = StringUtils.getDateTodayWithMeridianHour(saleDocument.getCreatedAt());
                        bundle.putString("SALES_DATE", date);
                        // The Bundle's current entries are added to the intent's extras before the
                        // activity starts.
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                });

            }
        }
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    public DataListCloseBox getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviPrice)
        TextView tviPrice;
        @BindView(R.id.tviQuantity)
        TextView tviQuantity;
        @BindView(R.id.rlayout_nv)
        RelativeLayout rlayout_nv;
        @BindView(R.id.llayout_name)
        LinearLayout llayout_name;
        @BindView(R.id.tviTipoVenta)
        TextView tviTipoVenta;
        @BindView(R.id.llaContent)
        View llaContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
