/*
 * Shows pending transfer notifications as rows with an icon, document number, product code and
 * name, and quantity. onCreateViewHolder inflates row_transfer_details, and TransfersHolder binds
 * its views and saves the row's original background. onBindViewHolder fills the texts from the
 * item's detail and product, then picks the icon tint and row color from the notification status
 * and the detail status. Holders are recycled, so each bind first restores the saved background; a
 * color set for an earlier item therefore does not carry over to this one.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.domain.model.NotificationPendiente;

import java.util.ArrayList;
import java.util.List;

public class TransferDetailAdapter extends RecyclerView.Adapter<TransferDetailAdapter.TransfersHolder> {

    private Context context;
    /**
     * The empty list is replaced at once by the constructor argument. The adapter keeps the
     * caller's list object rather than a copy.
     */
    private List<NotificationPendiente> pendienteList =new ArrayList<>();

    public TransferDetailAdapter(Context context, List<NotificationPendiente> notificationMaster) {
        this.context = context;
        this.pendienteList = notificationMaster;
    }

    @Override
    public TransfersHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_transfer_details, parent, false);
        return new TransfersHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TransfersHolder holder, final int position) {
        if (holder instanceof TransfersHolder) {

            NotificationPendiente item = pendienteList.get(position);

            // A null entry skips every update, so a recycled row keeps the texts and colors of the
            // item it showed before.
            if (item != null) {

                // The chained getDetalle().getProduct() calls need both the detail and the product
                // to be present on the item.
                holder.tviCodigo.setText(String.valueOf(item.getDetalle().getProduct().getCode()));
                holder.tviQuantity.setText(String.valueOf(item.getDetalle().getQuantity_details()));
                holder.tviWarehouseOrigin.setText(String.valueOf(item.getDetalle().getProduct().getName()));
                holder.tviDoc.setText(String.valueOf(item.getNumber()));
                // Every row gets the same mipmap as its icon. The status switch below only changes
                // that drawable's tint.
                holder.iviProduct.setBackgroundResource(R.mipmap.ic_intro);
                // The row background depends on the detail status only when the notification
                // status is 2 or 3. Detail status 2 sets red and 3 sets green; any other value
                // keeps the layout's own background.
                holder.llaRowTransfer.setBackground(holder.defaultBackground);
                // Statuses 1, 2 and 3 each tint the icon background black with MULTIPLY; any other
                // status skips the whole switch. For example, status 1 with detail status 3 keeps
                // the default row background, while status 2 with detail status 3 turns the row
                // green.
                switch (item.getStatus()){
                    case 1:
                        holder.iviProduct.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.colorBlack), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 2:
                        holder.iviProduct.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.colorBlack), PorterDuff.Mode.MULTIPLY);
                        // Detail status 1 ends with an explicit break, which has the same effect
                        // as an unmatched value.
                        switch (item.getDetalle().getStatus()){
                            case 1:
                                break;
                            case 2:
                                holder.llaRowTransfer.setBackground(new ColorDrawable(Color.parseColor("#C40000")));
                                break;
                            case 3:
                                holder.llaRowTransfer.setBackground(new ColorDrawable(Color.parseColor("#099547")));
                                break;
                        }
                        break;
                    // Same row coloring as status 2; the only difference is that case 1 is not
                    // listed here.
                    case 3:
                        holder.iviProduct.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.colorBlack), PorterDuff.Mode.MULTIPLY);
                        switch (item.getDetalle().getStatus()){
                            case 2:
                                holder.llaRowTransfer.setBackground(new ColorDrawable(Color.parseColor("#C40000")));
                                break;
                            case 3:
                                holder.llaRowTransfer.setBackground(new ColorDrawable(Color.parseColor("#099547")));
                                break;
                        }

                        break;
                }


            }

        }
    }

    @Override
    public int getItemCount() {
        // The count follows the held list, so after the caller changes that list, a notify call is
        // needed before the rows match it.
        return pendienteList.size();
    }

    /**
     * Being an inner class, each holder keeps a reference to its adapter.
     */
    public class TransfersHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iviProduct)
        ImageView iviProduct;

        @BindView(R.id.tviDoc)
        TextView tviDoc;
        @BindView(R.id.tviCodigo)
        TextView tviCodigo;
        @BindView(R.id.tviWarehouseOrigin)
        TextView tviWarehouseOrigin;
        @BindView(R.id.tviQuantity)
        TextView tviQuantity;
        @BindView(R.id.llaRowTransfer)
        LinearLayout llaRowTransfer;
        /**
         * Captured once, before any bind has changed the row, so it always holds the layout's own
         * background drawable.
         */
        Drawable defaultBackground;


        public TransfersHolder(View itemView) {
            super(itemView);
            // bind has to come first: llaRowTransfer is still null until it runs, and the next
            // line reads it.
            ButterKnife.bind(this, itemView);
            defaultBackground = llaRowTransfer.getBackground();
        }
    }
}
