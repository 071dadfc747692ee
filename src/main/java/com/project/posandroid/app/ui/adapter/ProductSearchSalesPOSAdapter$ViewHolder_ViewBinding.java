/*
 * Connects the row views of a search-result holder to an inflated item view, and clears them
 * again. The constructor looks up each required child by its id and stores it on the holder.
 * unbind nulls those fields and the stored target, so a second unbind fails with
 * IllegalStateException.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class ProductSearchSalesPOSAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductSearchSalesPOSAdapter.ViewHolder target;

  @UiThread
  public ProductSearchSalesPOSAdapter$ViewHolder_ViewBinding(ProductSearchSalesPOSAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source layout or the view is not
    // a TextView. The quoted field name is used in that error message.
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviCode = Utils.findRequiredViewAsType(source, R.id.tviCode, "field 'tviCode'", TextView.class);
    target.tviMarca = Utils.findRequiredViewAsType(source, R.id.tviMarca, "field 'tviMarca'", TextView.class);
    target.tviStock = Utils.findRequiredViewAsType(source, R.id.tviStock, "field 'tviStock'", TextView.class);
    // llaContent is looked up as a plain View, so no type check is made.
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSearchSalesPOSAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call stops at the guard above.
    this.target = null;

    target.tviName = null;
    target.tviCode = null;
    target.tviMarca = null;
    target.tviStock = null;
    target.llaContent = null;
  }
}
