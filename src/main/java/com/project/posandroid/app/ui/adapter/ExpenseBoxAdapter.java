/*
 * Lists cash-close expense entries, one row each, using the row_type_payment layout. Each row
 * shows the name, the count as text, and the amount formatted with the S/ sign in the colorfilter1
 * color. The list is supplied once, through the constructor.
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
import com.project.posandroid.data.entity.ExpenseCashCloseEntity;
import com.project.posandroid.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpenseBoxAdapter extends RecyclerView.Adapter<ExpenseBoxAdapter.ExpensesViewHolder> {

    private List<ExpenseCashCloseEntity> expenses = new ArrayList<>();
    private Context context;

    public ExpenseBoxAdapter(List<ExpenseCashCloseEntity> receivables, Context context) {
        // The given list is kept, not copied, and replaces the field's ArrayList initializer, so a
        // null argument leaves the adapter empty through getItemCount.
        this.expenses = receivables;
        this.context = context;
    }

    @Override
    public ExpensesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExpensesViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_type_payment, parent, false);
        viewHolder = new ExpensesViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ExpensesViewHolder expensesViewHolder, int position) {
        if (expensesViewHolder instanceof ExpensesViewHolder) {
            ExpenseCashCloseEntity expensesSummaryEntity = expenses.get(position);
            // Null entries are skipped.
            if (expensesSummaryEntity != null) {
                expensesViewHolder.tviName.setText(expensesSummaryEntity.getName());
                expensesViewHolder.tviCode.setText(String.valueOf(expensesSummaryEntity.getCount()));
                // The color is set on every bind, so the totals of all rows share the same color
                // however views are reused.
                expensesViewHolder.tviTotal.setTextColor(context.getResources().getColor(R.color.colorfilter1));
                expensesViewHolder.tviTotal.setText(StringUtils.formatDecimalWithSign(expensesSummaryEntity.getAmount(), "S/"));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (expenses != null) return expenses.size();
        else return 0;
    }

    public class ExpensesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviCode)
        TextView tviCode;
        @BindView(R.id.tviTotal)
        TextView tviTotal;

        public ExpensesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
