/*
 * Connects the views of an editable sale-line holder to its inflated row, and clears them again on
 * unbind. The constructor looks up each required child by id, type-checking all of them except
 * llaDelete. unbind nulls every bound field and the stored target. A second call throws
 * IllegalStateException because the target is already null.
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
import com.tubb.smrv.SwipeHorizontalMenuLayout;

public class ProductSearchSalesSelectPOSAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductSearchSalesSelectPOSAdapter.ViewHolder target;

  @UiThread
  public ProductSearchSalesSelectPOSAdapter$ViewHolder_ViewBinding(
      ProductSearchSalesSelectPOSAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviMarca = Utils.findRequiredViewAsType(source, R.id.tviMarca, "field 'tviMarca'", TextView.class);
    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.tviStock = Utils.findRequiredViewAsType(source, R.id.tviStock, "field 'tviStock'", TextView.class);
    target.tviUnd = Utils.findRequiredViewAsType(source, R.id.tviUnd, "field 'tviUnd'", TextView.class);
    target.tviPriceTotal = Utils.findRequiredViewAsType(source, R.id.tviPriceTotal, "field 'tviPriceTotal'", TextView.class);
    // The row layout must use SwipeHorizontalMenuLayout for this id, otherwise the lookup throws
    // with the quoted field name.
    target.llaContent = Utils.findRequiredViewAsType(source, R.id.llaContent, "field 'llaContent'", SwipeHorizontalMenuLayout.class);
    // Quantity and discount must be EditText views, because the adapter attaches text watchers to
    // them.
    target.eteQuantity = Utils.findRequiredViewAsType(source, R.id.eteQuantity, "field 'eteQuantity'", EditText.class);
    target.eteDiscount = Utils.findRequiredViewAsType(source, R.id.eteDiscount, "field 'eteDiscount'", EditText.class);
    // The delete area only needs click handling, so it is looked up as a plain View.
    target.llaDelete = Utils.findRequiredView(source, R.id.llaDelete, "field 'llaDelete'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSearchSalesSelectPOSAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any repeated unbind hit the guard above.
    this.target = null;

    target.tviName = null;
    target.tviMarca = null;
    target.tviPrice = null;
    target.tviStock = null;
    target.tviUnd = null;
    target.tviPriceTotal = null;
    target.llaContent = null;
    target.eteQuantity = null;
    target.eteDiscount = null;
    // The holder's quantityWatcher and discountWatcher fields are not part of this binding and are
    // left as they are.
    target.llaDelete = null;
  }
}
