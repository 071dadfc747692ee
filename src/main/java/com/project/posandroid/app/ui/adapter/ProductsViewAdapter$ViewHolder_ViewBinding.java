/*
 * Binds the ten view fields of a ProductsViewAdapter.ViewHolder to the child views of one row and
 * later releases them. The constructor looks up each id under source and stores the result in the
 * holder. unbind nulls those fields and its own target reference, so the binding can be released
 * only once.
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

public class ProductsViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductsViewAdapter.ViewHolder target;

  @UiThread
  public ProductsViewAdapter$ViewHolder_ViewBinding(ProductsViewAdapter.ViewHolder target,
      View source) {
    // The holder is kept so that unbind clears the same holder. It is null once unbind has run.
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted field name goes into that error message.
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviCategoryName = Utils.findRequiredViewAsType(source, R.id.tviCategoryName, "field 'tviCategoryName'", TextView.class);
    target.tviFeatures = Utils.findRequiredViewAsType(source, R.id.tviFeatures, "field 'tviFeatures'", TextView.class);
    target.tviCode = Utils.findRequiredViewAsType(source, R.id.tviCode, "field 'tviCode'", TextView.class);
    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
    // llaContent and viewProduct are looked up as plain View, so no type is checked for them.
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
    target.viewProduct = Utils.findRequiredView(source, R.id.viewProduct, "field 'viewProduct'");
    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.imageProduct, "field 'imageProduct'", ImageView.class);
    target.eteQuantity = Utils.findRequiredViewAsType(source, R.id.eteQuantity, "field 'eteQuantity'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsViewAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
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
