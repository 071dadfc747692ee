/*
 * Connects a ProductsAdapter.ViewHolder's view fields to the views of one product row and later
 * disconnects them. The constructor looks up each id in the source view and assigns the match to
 * the holder. unbind() then sets every field back to null.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class ProductsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductsAdapter.ViewHolder target;

  @UiThread
  public ProductsAdapter$ViewHolder_ViewBinding(ProductsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the row or the view has a different
    // type. The message text names the field that could not be filled.
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviCategoryName = Utils.findRequiredViewAsType(source, R.id.tviCategoryName, "field 'tviCategoryName'", TextView.class);
    target.tviFeatures = Utils.findRequiredViewAsType(source, R.id.tviFeatures, "field 'tviFeatures'", TextView.class);
    target.tviCode = Utils.findRequiredViewAsType(source, R.id.tviCode, "field 'tviCode'", TextView.class);
    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
    target.viewProduct = Utils.findRequiredView(source, R.id.viewProduct, "field 'viewProduct'");
    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.imageProduct, "field 'imageProduct'", ImageView.class);
    target.eteQuantity = Utils.findRequiredViewAsType(source, R.id.eteQuantity, "field 'eteQuantity'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsAdapter.ViewHolder target = this.target;
    // Only one unbind() is allowed per binding; a second call finds target already null and
    // throws.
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
    target.eteQuantity = null;
  }
}
