/*
 * Binds the row views of a ProductsQuantityAdapter.ViewHolder. The constructor looks up each view
 * by id in the inflated row and stores it in the holder's fields. unbind clears those fields so
 * the holder no longer refers to the views, and a second call throws.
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

public class ProductsQuantityAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets it to null, and that null marks the binding as
   * cleared.
   */
  private ProductsQuantityAdapter.ViewHolder target;

  @UiThread
  public ProductsQuantityAdapter$ViewHolder_ViewBinding(ProductsQuantityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view is not of the requested class.
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviCategoryName = Utils.findRequiredViewAsType(source, R.id.tviCategoryName, "field 'tviCategoryName'", TextView.class);
    target.tviFeatures = Utils.findRequiredViewAsType(source, R.id.tviFeatures, "field 'tviFeatures'", TextView.class);
    target.tviCode = Utils.findRequiredViewAsType(source, R.id.tviCode, "field 'tviCode'", TextView.class);
    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
    target.viewProduct = Utils.findRequiredView(source, R.id.viewProduct, "field 'viewProduct'");
    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.imageProduct, "field 'imageProduct'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsQuantityAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are, so a repeated unbind reaches this check and fails
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviName = null;
    target.tviCategoryName = null;
    target.tviFeatures = null;
    target.tviCode = null;
    target.tviPrice = null;
    target.tviQuantity = null;
    target.llaContent = null;
    target.viewProduct = null;
    target.imageProduct = null;
  }
}
