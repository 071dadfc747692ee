/*
 * Binds the title and description text views and two plain views of a stock row holder to ids in
 * the row, and clears them on unbind.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class StockGroupUnitAdapter$StockViewHolder_ViewBinding implements Unbinder {
  private StockGroupUnitAdapter.StockViewHolder target;

  @UiThread
  public StockGroupUnitAdapter$StockViewHolder_ViewBinding(
      StockGroupUnitAdapter.StockViewHolder target, View source) {
    this.target = target;

    target.tviTitle = Utils.findRequiredViewAsType(source, R.id.tviTitle, "field 'tviTitle'", TextView.class);
    target.tviDescription = Utils.findRequiredViewAsType(source, R.id.tviDescription, "field 'tviDescription'", TextView.class);
    // findRequiredView checks only that the view exists, so these two fields stay typed as plain
    // View.
    target.viewBarColor = Utils.findRequiredView(source, R.id.viewBarColor, "field 'viewBarColor'");
    target.buttonDetail = Utils.findRequiredView(source, R.id.buttonDetail, "field 'buttonDetail'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StockGroupUnitAdapter.StockViewHolder target = this.target;
    // Throws when unbind runs a second time on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviTitle = null;
    target.tviDescription = null;
    target.viewBarColor = null;
    target.buttonDetail = null;
  }
}
