/*
 * Shows editable payment-amount rows for a sale. Each row has the payment name, the currency
 * symbol given at construction, and an amount field. Typing in a field writes the parsed amount
 * into that row's TypePayment and asks CreateSaleFastView to recalculate, passing the row
 * position. setAmount and setArrayList push amounts or a new list back in and refresh the rows, so
 * the adapter and the view share the list objects.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.domain.model.TypePayment;
import com.project.posandroid.utils.FilterDecimalEditText;
import com.project.posandroid.utils.Util;
import com.project.posandroid.view.CreateSaleFastView;

import java.util.ArrayList;
import java.util.List;

public class TypePaymentSaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String TAG = "CustomerAdapter";
    private List<TypePayment> arrayList = new ArrayList<>();
    private CreateSaleFastView createSaleFastView;
    /**
     * The same symbol is shown on every row and cannot change after construction.
     */
    private String simbolCode;

    public TypePaymentSaleAdapter(Context context, List<TypePayment> sellers, CreateSaleFastView createSaleFastView, String simbolCode) {
        this.arrayList = sellers;
        this.createSaleFastView = createSaleFastView;
        this.simbolCode = simbolCode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_payment_sale, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;

            final TypePayment item = getItem(position);

            // The returned watcher is kept on the holder, so the next bind of this recycled holder
            // passes it back to Util.swapTextWatcher together with the new one.
            holder.amountWatcher = Util.swapTextWatcher(holder.eteAmountPayment, holder.amountWatcher, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text counts as 0, and "12.5" gives 12.5f. Text that Float.valueOf
                    // cannot parse, such as ".", throws; the catch then leaves the item's amount
                    // and the totals unchanged.
                    try {
                        float amount = 0;
                        if (!s.toString().equals("")) {
                            amount = Float.valueOf(holder.eteAmountPayment.getText().toString());
                        }

                        item.setAmount(amount);
                        // position is the value captured at bind time; calculatePaymentSale
                        // receives it after the amount is stored.
                        createSaleFastView.calculatePaymentSale(position);
                    } catch (Exception ignored) {

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            if (item != null) {
                holder.tviNamePayment.setText(item.getName());
                holder.tviCashSymbol.setText(simbolCode);
                // This runs after the watcher swap, so a watcher on the field sees this change too
                // and can store the amount and trigger a recalculation.
                holder.eteAmountPayment.setText(String.valueOf(item.getAmount()));
            }

            // The filter array is replaced on every bind rather than added to.
            holder.eteAmountPayment.setFilters(new InputFilter[]{new FilterDecimalEditText()});


        }
    }


    /**
     * Swaps in the new list object and redraws all rows.
     */
    public void setArrayList(List<TypePayment> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * The item goes to RecyclerView as a payload. This adapter does not override the payload form
     * of onBindViewHolder, so the row gets a full bind.
     */
    public void setNotifyItem(TypePayment item, int position) {
        notifyItemChanged(position, item);
    }

    /**
     * Writes the amount into the model first. The row rebind then shows it in the field, which
     * runs the field's watcher as well.
     */
    public void setAmount(int position, float amount) {
        this.arrayList.get(position).setAmount(amount);
        notifyItemChanged(position);
    }

    /**
     * Returns the same list object the adapter reads, not a copy.
     */
    public List<TypePayment> getArrayList() {
        return arrayList;
    }

    public TypePayment getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviNamePayment)
        TextView tviNamePayment;
        @BindView(R.id.tviCashSymbol)
        TextView tviCashSymbol;
        @BindView(R.id.eteAmountPayment)
        EditText eteAmountPayment;
        TextWatcher amountWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
