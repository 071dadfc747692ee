/*
 * Lists sale documents for closing the cash box, one row per SaleDocument. Each row shows a
 * coloured badge for the type code, the series and number, the payment type and a formatted
 * amount. The constructor also loads the session user through PreferencesHelper. The ViewHolder
 * keeps the badge's layout background, so a row whose code matches no known type can return to it
 * after recycling.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CloseBoxtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "CloseBoxtAdapter";


    private List<SaleDocument> arrayList = new ArrayList<>();

    private final Context context;
    private User user;


    public CloseBoxtAdapter(Context context, List<SaleDocument> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        // A new PreferencesHelper is created only to read the saved session user for this context.
        PreferencesHelper preferences = new PreferencesHelper();
        user = preferences.getUserSession(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_close_box, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            SaleDocument saleDocument = getItem(i);
            if (saleDocument != null) {
                holder.tviDocument.setText(saleDocument.getTypeDocumentCode());
                // The badge colour depends on the type code. Any other code gets the layout's
                // original background.
                if (saleDocument.getTypeDocumentCode().equals("TLI")) {
                    holder.tviDocument.setBackgroundResource(R.drawable.shape_circle_blue);
                } else if (saleDocument.getTypeDocumentCode().equals("FAC")) {
                    holder.tviDocument.setBackgroundResource(R.drawable.shape_circle_orange);
                } else if (saleDocument.getTypeDocumentCode().equals("INM")) {
                    holder.tviDocument.setBackgroundResource(R.drawable.shape_circle_red);
                } else if (saleDocument.getTypeDocumentCode().equals("NVT")) {
                    holder.tviDocument.setBackgroundResource(R.drawable.shape_circle_green2);
                } else {
                    holder.tviDocument.setBackground(holder.defaultBackground);
                }
                // Example: series F001 and number 25 show "F001-25".
                holder.tviName.setText(saleDocument.getSerie() + "-" + saleDocument.getNumber());
                holder.tviPrice.setText(saleDocument.getTypePaymentName());
                // Only PEN, in any letter case, gets the S/ prefix; every other currency code is
                // shown with $.
                String currency = (saleDocument.getCurrency().equalsIgnoreCase("PEN")) ? "S/" : "$";
                // The amount arrives as text and is parsed to a float before formatting; text that
                // is not a number throws NumberFormatException.
                holder.tviQuantity.setText(StringUtils.formatDecimalWithSign(Float.parseFloat(saleDocument.getAmount()), currency));


            }
        }
}

/**
 * Reads by position from the constructor's list, so the position must lie within 0 to
 * getItemCount()-1.
 */
private SaleDocument getItem(int position)
{
    return arrayList.get(position);
}

@Override
    public int getItemCount() {
        return arrayList.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviDocument)
        TextView tviDocument;
        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviQuantity)
        TextView tviQuantity;
        @BindView(R.id.tviPrice)
        TextView tviPrice;
        Drawable defaultBackground;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Captured right after binding, before any bind changes it, so it holds the layout's
            // own background for the fallback branch.
            defaultBackground = tviDocument.getBackground();
        }
    }


}
