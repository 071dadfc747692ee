/*
 * Shows pending transfer notifications as summary rows, each with a number, an origin warehouse
 * and a second warehouse name. The adapter builds only its own ViewHolder and fills it from the
 * list entry at each position. The ResumeTransferView set through setView is only stored and
 * returned here.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.NotificationPendiente;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.view.ResumeTransferView;

import java.util.ArrayList;
import java.util.List;

public class SummaryTransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SaleAdapter";
    private List<NotificationPendiente> arrayList = new ArrayList<>();
    private final Context context;
    private ResumeTransferView view;
    private User user;

    public ResumeTransferView getView() {
        return view;
    }

    public void setView(ResumeTransferView view) {
        this.view = view;
    }

    public SummaryTransferAdapter(Context context, List<NotificationPendiente> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.user = new PreferencesHelper().getUserSession(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transference_summary, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The adapter is typed on the base holder class, so the cast is guarded even though
        // onCreateViewHolder builds only this ViewHolder.
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            NotificationPendiente stockTotal = getItem(position);
            if (stockTotal != null) {
                // The text view named tviDate receives the notification number, and the destiny
                // text view receives getWarehouseSourceName.
                viewHolder.tviDate.setText(String.valueOf(stockTotal.getNumber()));
                viewHolder.tviOrigin.setText(stockTotal.getWarehouseOriginName());
                viewHolder.tviDestiny.setText(stockTotal.getWarehouseSourceName());
            }
        }
    }

    public NotificationPendiente getItem(int position) {
        // Reads the list directly, so the position must lie within its bounds.
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters there is no null check, so the list given to the constructor
        // must not be null.
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviDate)
        TextView tviDate;
        @BindView(R.id.tviOrigin)
        TextView tviOrigin;
        @BindView(R.id.tviDestiny)
        TextView tviDestiny;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
