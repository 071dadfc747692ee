/*
 * Binds the POS category row's name text view and clickable container into a
 * CategorySalesPOSAdapter.ViewHolder, and clears both references on unbind so the holder no longer
 * points at the views.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class CategorySalesPOSAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategorySalesPOSAdapter.ViewHolder target;

  @UiThread
  public CategorySalesPOSAdapter$ViewHolder_ViewBinding(CategorySalesPOSAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.rlaContent = Utils.findRequiredView(source, R.id.rlaContent, "field 'rlaContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySalesPOSAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviName = null;
    target.rlaContent = null;
  }
}
