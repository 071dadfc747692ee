/*
 * RecyclerView adapter that shows each due-date string as a numbered row and marks it paid or
 * pending by comparing its position with numberCanceled. Each setter replaces its value and
 * redraws every row.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.posandroid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Instalment calendar: one row per due date. The first numberCanceled rows are the paid
 * instalments, the rest are pending.
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {

    /**
     * Starts empty, so the list shows no rows before setCalendarList; the setter keeps the
     * caller's list itself, not a copy.
     */
    private List<String> calendarList = new ArrayList<>();
    /**
     * With the default 0, every row is pending.
     */
    private int numberCanceled = 0;

    public CalendarAdapter() {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_calendar, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Row numbers start at 1: position 0 shows instalment 1.
        holder.tviNumberQuota.setText(context.getString(R.string.quota_number, position + 1));
        holder.tviDateQuota.setText(calendarList.get(position));
        // With numberCanceled 2, positions 0 and 1 are paid and positions 2 onward are pending; a
        // value at or above the list size marks every row paid.
        if (position < numberCanceled) {
            holder.tviStateQuota.setText(context.getString(R.string.quota_paid));
            holder.tviStateQuota.setTextColor(context.getResources().getColor(R.color.colorGreen1));
        } else {
            holder.tviStateQuota.setText(context.getString(R.string.quota_pending));
            holder.tviStateQuota.setTextColor(context.getResources().getColor(R.color.colorRed1));
        }
    }

    @Override
    public int getItemCount() {
        // A null list passed to setCalendarList shows zero rows instead of failing.
        return calendarList == null ? 0 : calendarList.size();
    }

    public void setCalendarList(List<String> calendarList) {
        this.calendarList = calendarList;
        notifyDataSetChanged();
    }

    /**
     * Setting the list and then the count redraws twice.
     */
    public void setNumberCanceled(int numberCanceled) {
        this.numberCanceled = numberCanceled;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tviNumberQuota;
        TextView tviDateQuota;
        TextView tviStateQuota;

        public ViewHolder(View view) {
            super(view);
            tviNumberQuota = view.findViewById(R.id.tviNumberQuota);
            tviDateQuota = view.findViewById(R.id.tviDateQuota);
            tviStateQuota = view.findViewById(R.id.tviStateQuota);
        }
    }
}
