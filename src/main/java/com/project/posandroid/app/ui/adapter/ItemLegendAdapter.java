/*
 * Lists chart legend strings in a RecyclerView, one TextView per legend. Each legend is coloured
 * with a colour resource from the array given at construction, and legends showing a 0.0% share
 * are blanked. The legend list and colour array are used as passed in.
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

import java.util.ArrayList;
import java.util.List;

public class ItemLegendAdapter extends RecyclerView.Adapter<ItemLegendAdapter.ChartViewHolder> {

    private List<String> legends = new ArrayList<>();
    private Context context;
    /**
     * Colour resource ids, resolved through the context's resources at bind time.
     */
    private int[] colors;

    public ItemLegendAdapter(Context context, List<String> _legends, int[] colors) {
        this.context = context;
        this.legends = _legends;
        this.colors = colors;
    }

    @Override
    public ChartViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_chart_cash_close, parent, false);
        return new ChartViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ChartViewHolder holder, final int position) {
        String entryValues = legends.get(position);
        // Legends containing "0.0%" are shown with empty text. Colour indices are offset by
        // one: position 0 uses colors[1], so colors needs at least size + 1 entries.
        if (!entryValues.trim().contains("0.0%")) {
            holder.tviChartLegend.setTextColor(context.getResources().getColor(colors[position +1]));
            holder.tviChartLegend.setText(legends.get(position));
        } else {
            // The row keeps its place with empty text; its text colour is not reset, but there is
            // no text to show it.
            holder.tviChartLegend.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null legend list counts as zero rows instead of throwing.
        return legends != null ? legends.size() : 0;
    }

    /**
     * A static nested class, so the holder keeps no reference to the adapter.
     */
    public static class ChartViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tviChartLegend)
        TextView tviChartLegend;

        public ChartViewHolder(View chart) {
            super(chart);
            // Fills tviChartLegend from the row view through the matching ViewBinding class.
            ButterKnife.bind(this, chart);
        }
    }

}
