/*
 * Lists cash openings in a RecyclerView, with one row_open_cash row per entity in the list given
 * to the constructor. Each row shows the opening date after a fixed "APERTURA" prefix and the
 * amount formatted with the session user's symbol code. The adapter reads the caller's list
 * directly, so changes to that list only show after a notify call.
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
import com.project.posandroid.data.entity.OpenCashEntity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OpenCashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CloseBoxtAdapter";
    private final Context context;
    private List<OpenCashEntity> arrayList = new ArrayList<>();
    private User user;

    public OpenCashAdapter(Context context, List<OpenCashEntity> arrayList) {

        this.context = context;
        // The given list replaces the default empty one and is kept by reference; a null list
        // makes getItemCount throw.
        this.arrayList = arrayList;
        // The session is read once, and its default price supplies the currency symbol code for
        // every row.
        user = new PreferencesHelper().getUserSession(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_open_cash, parent, false);
        return new ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            final OpenCashEntity item = getItem(position);
            if (item != null) {
                viewHolder.tviDateOpened.setText(String.valueOf("APERTURA "+item.getDateOpenCash()));
                // The amount and the symbol code from getPriceDefault() are combined into one
                // string by StringUtils.formatDecimalWithSign.
                viewHolder.tviOpenAmount.setText(StringUtils.formatDecimalWithSign(item.getAmount(),
                        user.getPriceDefault().getSymbolCode()));
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tviDateOpened)
        TextView tviDateOpened;
        @BindView(R.id.tviOpenAmount)
        TextView tviOpenAmount;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    private OpenCashEntity getItem(final int position) {
        return arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
