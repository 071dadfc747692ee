/*
 * Supplies the rows of a spinner that lists transfer states. Each row shows the state text and a
 * background resource taken from the same StatesTransfer, on a side view rotated by 90 degrees.
 * The closed view looks its two views up on every call. Dropdown rows cache them in a
 * StatesTransferHolder kept as the row's tag, so recycled rows skip the lookups.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.project.posandroid.R;
import com.project.posandroid.domain.model.StatesTransfer;

import java.util.List;

public class StatesTransferSpinnerAdapter extends ArrayAdapter<StatesTransfer> {

    private Context context;
    /**
     * The same list is handed to the superclass, so the item count ArrayAdapter reports matches
     * the positions read here.
     */
    private List<StatesTransfer> transfers = null;

    public StatesTransferSpinnerAdapter(Context context, List<StatesTransfer> transfers) {
        super(context, R.layout.row_spinner_states_transfer, transfers);
        this.context = context;
        this.transfers = transfers;
    }

    @NonNull
    @Override
    public View getView(int pos, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            // Only a view the spinner does not recycle is inflated, here with no parent. A
            // recycled view is refilled in place.
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_spinner_states_transfer, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.tviStock);
        textView.setText(transfers.get(pos).getStates());
        TextView textView1 = (TextView) view.findViewById(R.id.iviAdd);
        // Rotation and background are set again on every call, because a recycled view may have
        // been drawn for another state.
        textView1.setRotation(90);
        textView1.setBackgroundResource(transfers.get(pos).getImagen());
        return view;
    }

    @Override
    public View getDropDownView(int pos, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.row_spinner_states_transfer, parent, false);
        }

        // A null tag means this row has not been filled before, so its views are found once and
        // stored in a holder on the tag.
        StatesTransferHolder holder = (StatesTransferHolder) row.getTag();

        if (holder == null) {
            holder = new StatesTransferHolder();
            TextView textView = (TextView) row.findViewById(R.id.tviStock);
            holder.setTextView(textView);
            TextView textView1 = (TextView) row.findViewById(R.id.iviAdd);
            holder.setTextView1(textView1);
            row.setTag(holder);
        }

        StatesTransfer transfer = transfers.get(pos);

        ((StatesTransferHolder) row.getTag()).getTextView().setText(transfer.getStates());
        ((StatesTransferHolder) row.getTag()).getTextView1().setRotation(90);
        ((StatesTransferHolder) row.getTag()).getTextView1().setBackgroundResource(transfer.getImagen());
        return row;
    }

    /**
     * Plain holder for a dropdown row's two text views, set once when the row is first built and
     * read on each reuse.
     */
    public static class StatesTransferHolder {
        private TextView textView;
        private TextView textView1;

        public TextView getTextView1() {
            return textView1;
        }

        public void setTextView1(TextView textView1) {
            this.textView1 = textView1;
        }

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

    }
}
