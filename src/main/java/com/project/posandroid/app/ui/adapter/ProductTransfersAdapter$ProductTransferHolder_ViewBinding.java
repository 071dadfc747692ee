/*
 * Connects a ProductTransfersAdapter.ProductTransferHolder to the views of its row. The
 * constructor finds the image, code, origin-stock and quantity views by id and stores them in the
 * holder's fields, and unbind sets those fields back to null. Each lookup is required, so a
 * missing id or a view of another type fails when the holder is built.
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

public class ProductTransfersAdapter$ProductTransferHolder_ViewBinding implements Unbinder {
  private ProductTransfersAdapter.ProductTransferHolder target;

  @UiThread
  public ProductTransfersAdapter$ProductTransferHolder_ViewBinding(
      ProductTransfersAdapter.ProductTransferHolder target, View source) {
    this.target = target;

    target.mImageProduct = Utils.findRequiredViewAsType(source, R.id.pt_img_product, "field 'mImageProduct'", ImageView.class);
    target.mProductCode = Utils.findRequiredViewAsType(source, R.id.pt_product_code, "field 'mProductCode'", TextView.class);
    target.mProductStockOrigin = Utils.findRequiredViewAsType(source, R.id.pt_product_stock_origin, "field 'mProductStockOrigin'", TextView.class);
    target.mProductTransfer = Utils.findRequiredViewAsType(source, R.id.pt_product_count_transfer, "field 'mProductTransfer'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductTransfersAdapter.ProductTransferHolder target = this.target;
    // Clearing target first makes any second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageProduct = null;
    target.mProductCode = null;
    target.mProductStockOrigin = null;
    target.mProductTransfer = null;
  }
}
