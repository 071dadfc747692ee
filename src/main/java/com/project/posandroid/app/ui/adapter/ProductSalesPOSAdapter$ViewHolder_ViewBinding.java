/*
 * Fills the five view fields of ProductSalesPOSAdapter.ViewHolder from a row view by id, and sets
 * them back to null on unbind. Utils.findRequiredViewAsType fails, quoting the given field
 * description, when a view is missing or is of another type.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class ProductSalesPOSAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null here marks the bindings as cleared.
   */
  private ProductSalesPOSAdapter.ViewHolder target;

  @UiThread
  public ProductSalesPOSAdapter$ViewHolder_ViewBinding(ProductSalesPOSAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.tviStock = Utils.findRequiredViewAsType(source, R.id.tviStock, "field 'tviStock'", TextView.class);
    target.iviProduct = Utils.findRequiredViewAsType(source, R.id.iviProduct, "field 'iviProduct'", ImageView.class);
    // rlaContent needs no cast, so it is looked up as a plain View.
    target.rlaContent = Utils.findRequiredView(source, R.id.rlaContent, "field 'rlaContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSalesPOSAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviName = null;
    target.tviPrice = null;
    target.tviStock = null;
    target.iviProduct = null;
    target.rlaContent = null;
  }
}
