/*
 * Connects one PriceListAdapter row to its holder. The constructor finds the name TextView and the
 * unitary and wholesale EditTexts by id and stores them, and unbind nulls those fields and the
 * target.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class PriceListAdapter$PriceListViewHolder_ViewBinding implements Unbinder {
  private PriceListAdapter.PriceListViewHolder target;

  @UiThread
  public PriceListAdapter$PriceListViewHolder_ViewBinding(
      PriceListAdapter.PriceListViewHolder target, View source) {
    this.target = target;

    target.tviPriceListName = Utils.findRequiredViewAsType(source, R.id.tviPriceListName, "field 'tviPriceListName'", TextView.class);
    // Both price fields must be EditText views; a missing id or a view of another type throws when
    // the row is created.
    target.etePriceUnitary = Utils.findRequiredViewAsType(source, R.id.etePriceUnitary, "field 'etePriceUnitary'", EditText.class);
    target.etePriceWhole = Utils.findRequiredViewAsType(source, R.id.etePriceWhole, "field 'etePriceWhole'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceListAdapter.PriceListViewHolder target = this.target;
    // Clearing twice throws, because target is already null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviPriceListName = null;
    target.etePriceUnitary = null;
    target.etePriceWhole = null;
  }
}
