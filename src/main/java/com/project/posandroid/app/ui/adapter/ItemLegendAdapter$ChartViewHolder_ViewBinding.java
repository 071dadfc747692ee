/*
 * Fills the single legend TextView of an ItemLegendAdapter.ChartViewHolder from a row view, and
 * clears it again on unbind.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class ItemLegendAdapter$ChartViewHolder_ViewBinding implements Unbinder {
  private ItemLegendAdapter.ChartViewHolder target;

  @UiThread
  public ItemLegendAdapter$ChartViewHolder_ViewBinding(ItemLegendAdapter.ChartViewHolder target,
      View source) {
    this.target = target;

    target.tviChartLegend = Utils.findRequiredViewAsType(source, R.id.tviChartLegend, "field 'tviChartLegend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemLegendAdapter.ChartViewHolder target = this.target;
    // The target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviChartLegend = null;
  }
}
