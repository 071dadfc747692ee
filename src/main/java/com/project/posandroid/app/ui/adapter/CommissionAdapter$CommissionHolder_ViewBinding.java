/*
 * Binds the document, sale and total text views of a commission row into a
 * CommissionAdapter.CommissionHolder and clears them on unbind. Each lookup fails if the row
 * layout lacks that id.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class CommissionAdapter$CommissionHolder_ViewBinding implements Unbinder {
  private CommissionAdapter.CommissionHolder target;

  @UiThread
  public CommissionAdapter$CommissionHolder_ViewBinding(CommissionAdapter.CommissionHolder target, View source) {
    this.target = target;

    target.tviDoc = Utils.findRequiredViewAsType(source, R.id.tviDoc, "field 'tviDoc'", TextView.class);
    target.tviVenta = Utils.findRequiredViewAsType(source, R.id.tviVenta, "field 'tviVenta'", TextView.class);
    target.tviTotal = Utils.findRequiredViewAsType(source, R.id.tviTotal, "field 'tviTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionAdapter.CommissionHolder target = this.target;
    // A repeat unbind throws because target is already null, so each binding is released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviDoc = null;
    target.tviVenta = null;
    target.tviTotal = null;
  }
}
