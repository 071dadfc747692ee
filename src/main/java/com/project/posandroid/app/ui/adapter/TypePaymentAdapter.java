/*
 * Lists payment types as rows with a name, a middle column and a currency-formatted total. The
 * type passed to the constructor is fixed for the adapter's life and decides whether the middle
 * column shows the document count or the payment code. The caller's list is kept as is, and
 * itemsClear empties that same list.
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
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.TypePayment;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TypePaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "TypePaymentAdapter";

    private final Context context;
    private List<TypePayment> arrayList = new ArrayList<>();
    private User user;
    /**
     * 1 shows getCantDoc as text; any other value shows getCode.
     */
    private int type;

    public TypePaymentAdapter(Context context, List<TypePayment> sellers, int type) {
        this.context = context;
        this.arrayList = sellers;
        this.type = type;
        this.user = new PreferencesHelper().getUserSession(context);
    }

    /**
     * Clears the list shared with the caller, then redraws every row.
     */
    public void itemsClear() {
        this.arrayList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_type_payment, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            TypePayment typePayment = getItem(position);
            if (typePayment != null) {
                // The tag is replaced on each bind and holds the bound TypePayment.
                holder.itemView.setTag(typePayment);

                holder.tviName.setText(typePayment.gettPago());
                if (type == 1) {
                    holder.tviCode.setText(String.valueOf(typePayment.getCantDoc()));
                } else {
                    holder.tviCode.setText(typePayment.getCode());
                }


                String simbol = "S/";

                // A null currency keeps S/, and USD in any letter case gives $.
                if (typePayment.getCurrency() != null && typePayment.getCurrency().equalsIgnoreCase("USD")) {
                    simbol = "$";
                }

                holder.tviTotal.setText(StringUtils.formatDecimalWithSign(typePayment.getTotal(), simbol));

            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    private TypePayment getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviCode)
        TextView tviCode;
        @BindView(R.id.tviTotal)
        TextView tviTotal;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
