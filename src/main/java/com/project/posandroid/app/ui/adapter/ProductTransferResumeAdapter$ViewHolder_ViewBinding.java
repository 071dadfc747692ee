/*
 * Connects a ProductTransferResumeAdapter.ViewHolder to the views of its row. The constructor
 * finds five views by id in the row and stores each one in a field of the holder, and unbind sets
 * those fields back to null. Every lookup is required, so a row layout that lacks one of the ids,
 * or has a view of another type, fails at construction instead of leaving a null field.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class ProductTransferResumeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductTransferResumeAdapter.ViewHolder target;

  @UiThread
  public ProductTransferResumeAdapter$ViewHolder_ViewBinding(ProductTransferResumeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mProductTransfer = Utils.findRequiredViewAsType(source, R.id.pt_product_count_transfer, "field 'mProductTransfer'", EditText.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.pt_product_code, "field 'mProductName'", TextView.class);
    target.codeBar = Utils.findRequiredViewAsType(source, R.id.pt_product_code_bar, "field 'codeBar'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.pt_product_stock, "field 'stock'", TextView.class);
    target.llaDelete = Utils.findRequiredViewAsType(source, R.id.llaDelete, "field 'llaDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductTransferResumeAdapter.ViewHolder target = this.target;
    // The target reference serves as the bound flag, and it is cleared before the fields, so a
    // second call to unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductTransfer = null;
    target.mProductName = null;
    target.codeBar = null;
    target.stock = null;
    target.llaDelete = null;
  }
}
