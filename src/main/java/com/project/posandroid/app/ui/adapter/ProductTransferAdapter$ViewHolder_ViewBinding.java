/*
 * Attaches the five row views of a ProductTransferAdapter.ViewHolder by resource id when the
 * binding is built, and detaches them again in unbind. Construction must happen first, because
 * unbind works only while the target reference it stored is still set.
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

public class ProductTransferAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductTransferAdapter.ViewHolder target;

  @UiThread
  public ProductTransferAdapter$ViewHolder_ViewBinding(ProductTransferAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup casts the found view to the given class; the "field ..." text names the holder
    // field in the error raised when a required view is missing.
    target.mImageProduct = Utils.findRequiredViewAsType(source, R.id.pt_img_product, "field 'mImageProduct'", ImageView.class);
    target.mProductCode = Utils.findRequiredViewAsType(source, R.id.pt_product_code, "field 'mProductCode'", TextView.class);
    target.mProductStockOrigin = Utils.findRequiredViewAsType(source, R.id.pt_product_stock_origin, "field 'mProductStockOrigin'", TextView.class);
    target.mProductStockDestiny = Utils.findRequiredViewAsType(source, R.id.pt_product_stock_destiny, "field 'mProductStockDestiny'", TextView.class);
    target.mProductTransfer = Utils.findRequiredViewAsType(source, R.id.pt_product_count_transfer, "field 'mProductTransfer'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductTransferAdapter.ViewHolder target = this.target;
    // A second call to unbind finds the target already cleared and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binding no longer reaches the
    // holder.
    this.target = null;

    target.mImageProduct = null;
    target.mProductCode = null;
    target.mProductStockOrigin = null;
    target.mProductStockDestiny = null;
    target.mProductTransfer = null;
  }
}
