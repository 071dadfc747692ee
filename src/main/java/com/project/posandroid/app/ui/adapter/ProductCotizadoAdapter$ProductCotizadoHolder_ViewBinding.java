/*
 * Looks up the six views of a ProductCotizadoHolder row by id, stores them in the holder's fields,
 * and clears those fields again on unbind. Utils.findRequiredViewAsType throws if a view is
 * missing or has the wrong type, and the quoted field name appears in that error.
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

public class ProductCotizadoAdapter$ProductCotizadoHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null on unbind, and that null is how a second unbind is
   * detected.
   */
  private ProductCotizadoAdapter.ProductCotizadoHolder target;

  @UiThread
  public ProductCotizadoAdapter$ProductCotizadoHolder_ViewBinding(
      ProductCotizadoAdapter.ProductCotizadoHolder target, View source) {
    this.target = target;

    target.iviProduct = Utils.findRequiredViewAsType(source, R.id.iviProduct, "field 'iviProduct'", ImageView.class);
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.tviStock = Utils.findRequiredViewAsType(source, R.id.tviStock, "field 'tviStock'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
    target.tviTotal = Utils.findRequiredViewAsType(source, R.id.tviTotal, "field 'tviTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCotizadoAdapter.ProductCotizadoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind throws at the check above
    // instead of running again.
    this.target = null;

    target.iviProduct = null;
    target.tviName = null;
    target.tviPrice = null;
    target.tviStock = null;
    target.tviQuantity = null;
    target.tviTotal = null;
  }
}
