/*
 * Shows a list of expenses as swipeable rows, coloured by whether each expense is active and
 * whether it already belongs to a cash-desk pre-closing. A row tap is passed to an
 * OnExpenseListener. The swipe-revealed delete button sends a delete request, authenticated with
 * the session user's device token, through Retrofit. A successful delete marks the expense
 * inactive, redraws the list and pushes the new total to an ExpensesView. That view and the
 * listener must both be set before the user can interact with the rows.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.project.posandroid.R;
import com.project.posandroid.data.entity.ExpensesEntity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Expense;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.ExpensesView;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpensesAdapter extends RecyclerView.Adapter<ExpensesAdapter.ExpensesViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's own list object, so later changes
     * the caller makes to that list are seen here.
     */
    private List<Expense> expenses = new ArrayList<>();
    private ExpensesView expensesView;
    private OnExpenseListener listener;
    private User user;

    public ExpensesAdapter(List<Expense> expenses, Context context){
        this.expenses = expenses;
        this.context = context;
        // The session user is read once, at construction; its device token authenticates every
        // delete request.
        user = new PreferencesHelper().getUserSession(context);
    }

    public void setListener(OnExpenseListener listener){ this.listener = listener;}

    public OnExpenseListener getListener(){ return listener;}

    public ExpensesView getExpensesView() {
        return expensesView;
    }

    public void setExpensesView(ExpensesView expensesView){ this.expensesView= expensesView;}

    /**
     * Marks the expense inactive instead of removing it, so its row stays on screen in the
     * inactive style. Nothing changes when indexOf does not find the expense in the list.
     */
    private void removedExpense(Expense expense){
        int position = expenses.indexOf(expense);
        if(position!=-1){
            expense.setFlacActive(0);
            notifyDataSetChanged();
        }
    }

    public interface OnExpenseListener{
        void onSelectionExpense(Expense expense);
    }

    @NonNull
    @Override
    public ExpensesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_expenses_swipeable, parent, false);
        return new ExpensesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ExpensesViewHolder holder, final int position) {
        if(holder!=null){
            final Expense expense = expenses.get(position);
            if(expense!=null){
                // "PEN" in any letter case, for example "pen", shows "S/"; every other currency
                // code shows "$".
                final String currency = expense.getCurrency().equalsIgnoreCase("PEN")?"S/":"$";
                holder.tviName.setText(expense.getName());
                // The amount is held as text and parsed to a float here, so non-numeric text
                // throws while the row is being bound.
                holder.tviPrice.setText(StringUtils.formatDecimalWithSign(Float.parseFloat(expense.getAmount()),currency));
                Glide.with(holder.iviExpenses.getContext()).load(expense.getUrlImage()).into(holder.iviExpenses);

                // Only expenses with an empty pre-closing id can be swiped to reveal delete.
                if(expense.getCashDeskPreClosingId().length()==0)
                    holder.llaContent.setSwipeEnable(true);
                else holder.llaContent.setSwipeEnable(false);

                // Rows are recycled, so each branch sets every colour to stop styling left over
                // from a previous row carrying across. An inactive expense, flagged 0, also has
                // swiping turned off.
                if(expense.getFlacActive()==0){
                    holder.llaContent.setSwipeEnable(false);
                    holder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorRed4));
                    holder.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    holder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    holder.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }else{
                    holder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                    holder.tviName.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    holder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    holder.tviName.setTextColor(context.getResources().getColor(R.color.colorBlack));
                }
                // Runs last, so the gray background wins over both branches above. An inactive
                // pre-closed expense therefore ends up gray with white text, not red.
                if(expense.getCashDeskPreClosingId().length()>0){
                    holder.llaContent.setBackgroundColor(context.getResources().getColor(R.color.colorGray10));
                    holder.tviName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    holder.tviPrice.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }

                // Listeners are attached again on every bind, so each one captures the expense
                // currently shown in this recycled row.
                holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteExpenses(expense.getId(),expense);
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is called without a null check, so it must be set before
                        // any row can be tapped.
                        listener.onSelectionExpense(expense);
                    }
                });
            }
        }
    }

    /**
     * expensesView must be set before a delete starts, because showLoading is called on it
     * unchecked. The callbacks do check for null. On a successful response the expense stays in
     * the list marked inactive, as the server keeps it, and the total is recomputed; any other
     * status shows a message.
     */
    private void deleteExpenses(String id,final Expense expense){
        expensesView.showLoading();
        // The request carries the token of the user read at construction.
        Call<ExpensesEntity> call =  ApiClient.getPosAndroidSalesInterface(user.getTokenDevice()).deleteExpenses(id);
        call.enqueue(new Callback<ExpensesEntity>() {
            @Override
            public void onResponse(Call<ExpensesEntity> call, Response<ExpensesEntity> response) {
                // The expense is marked inactive before getTotal runs, so the total already leaves
                // it out. With active 10 and 5 and the 5 deleted, amountSync receives 10.
                if(response.isSuccessful()) removedExpense(expense);
                if(expensesView!=null){
                    expensesView.hideLoading();
                    if(response.isSuccessful()) expensesView.amountSync(getTotal());
                    else expensesView.showMessage(context.getString(R.string.expenses_no_deleted));
                }
            }

            @Override
            public void onFailure(Call<ExpensesEntity> call, Throwable t) {
                if(expensesView!=null){
                    expensesView.hideLoading();
                    expensesView.showMessage(context.getString(R.string.expenses_no_deleted));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(expenses!=null) return expenses.size(); return 0;
    }

    /**
     * Sums only expenses flagged 1 that have an empty pre-closing id. For [10 active and open, 5
     * inactive, 3 active but pre-closed] the result is 10. Flags other than 0 or 1 are styled as
     * active but are left out of the sum.
     */
    public Float getTotal(){
        float total = 0;
        for(Expense expense : expenses){
            if(expense.getCashDeskPreClosingId().length()==0)
                if(expense.getFlacActive()==1) total+= Float.parseFloat(expense.getAmount());
        }
        return total;
    }

    /**
     * The fields are not private, so ButterKnife.bind can assign them through the ViewBinding
     * class.
     */
    public class ExpensesViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iviExpenses)
        ImageView iviExpenses;
        @BindView(R.id.tviName)
        TextView tviName;
        @BindView(R.id.tviPrice)
        TextView tviPrice;
        @BindView(R.id.btn_delete)
        ImageButton btn_delete;
        @BindView(R.id.llaContent)
        SwipeHorizontalMenuLayout llaContent;

        public ExpensesViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
