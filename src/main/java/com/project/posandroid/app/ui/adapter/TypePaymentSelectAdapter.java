/*
 * Shows payment types as checkbox rows and keeps the checked state on the TypePayment objects
 * themselves instead of in the adapter. Binding writes each checkbox change back to the object's
 * check flag, and getPaymentSelect later reads those flags to collect the chosen payments. A row
 * shows the payment's image when it has a non-empty URL, otherwise its name. The payment with id 1
 * is checked on its first bind only, tracked per object in defaultApplied, so a user's later
 * choice survives rebinding.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.project.posandroid.R;
import com.project.posandroid.domain.model.TypePayment;
import com.project.posandroid.view.ShoppingCarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class TypePaymentSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String TAG = "CustomerAdapter";
    private final Context context;
    private List<TypePayment> arrayList;
    private List<TypePayment> paymentSelect;
    private ShoppingCarView shoppingCarView;
    /**
     * Uses identity, not equals, so each distinct TypePayment instance gets the default once. The
     * set is never cleared: objects already seen keep their state after setArrayList, while new
     * instances with id 1 are checked again.
     */
    private final Set<TypePayment> defaultApplied = Collections.newSetFromMap(new IdentityHashMap<TypePayment, Boolean>());

    public TypePaymentSelectAdapter(Context context, List<TypePayment> arrayList) {
        this.arrayList = new ArrayList<>();
        this.paymentSelect = new ArrayList<>();
        this.context = context;
        // The caller's list is kept by reference, so getArrayList and getPaymentSelect work on the
        // same objects the caller holds.
        this.arrayList = arrayList;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_select, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {

            ViewHolder viewHolder = (ViewHolder) holder;
            final TypePayment object = getItem(position);

            if (object != null) {
                viewHolder.tviPayment.setText(object.getName());
                // The listener is replaced before setChecked runs. A recycled holder still has the
                // previous row's listener, and setChecked would otherwise write this row's state
                // into that other payment object.
                viewHolder.checkPayment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        object.setCheck(isChecked);
                    }
                });
                // Si tiene una imagen asignada se muestra la imagen en lugar del nombre
                if (object.getUrlImage() != null && !object.getUrlImage().equals("")) {
                    Glide.with(context).load(object.getUrlImage()).into(viewHolder.iviPayment);
                    viewHolder.tviPayment.setVisibility(View.GONE);
                    viewHolder.iviPayment.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tviPayment.setVisibility(View.VISIBLE);
                    viewHolder.iviPayment.setVisibility(View.GONE);
                }

                // Si id es 1 se lo marca por defecto
                if (object.getId() == 1 && defaultApplied.add(object)) {
                    // The default is applied once per object, so a later deselection by the user
                    // is kept when the row is bound again.
                    object.setCheck(true);
                }
                // The checkbox is set from the object last, after any default, so it shows the
                // current flag; the new listener writes the same value back.
                viewHolder.checkPayment.setChecked(object.isCheck());

            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iviPayment)
        ImageView iviPayment;
        @BindView(R.id.checkPayment)
        CheckBox checkPayment;
        @BindView(R.id.tviPayment)
        TextView tviPayment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * All rows are redrawn; defaultApplied still holds objects from the previous list.
     */
    public void setArrayList(List<TypePayment> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call, in list order. For example, [A checked, B, C checked] gives
     * [A, C], and an empty list gives an empty result.
     */
    public List<TypePayment> getPaymentSelect() {
        this.paymentSelect = new ArrayList<>();
        for (TypePayment d:arrayList){

            if (d.isCheck()){
                paymentSelect.add(d);
            }
        }
        return paymentSelect;
    }

    public List<TypePayment> getArrayList() {
        return arrayList;
    }

    /**
     * Throws for a position outside the list; RecyclerView only asks for positions below
     * getItemCount.
     */
    public TypePayment getItem(int position) { return this.arrayList.get(position); }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

}
