/*
 * Looks up the four views of a product transfer row inside the given root view and stores them in
 * the holder's fields. If a required id is absent or has the wrong view type, the lookup throws an
 * exception that names the field. unbind releases those references.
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

public class RequestProductTransferAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RequestProductTransferAdapter.ViewHolder target;

  @UiThread
  public RequestProductTransferAdapter$ViewHolder_ViewBinding(
      RequestProductTransferAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImageProduct = Utils.findRequiredViewAsType(source, R.id.pt_img_product, "field 'mImageProduct'", ImageView.class);
    target.mProductCode = Utils.findRequiredViewAsType(source, R.id.pt_product_code, "field 'mProductCode'", TextView.class);
    target.mProductStockOrigin = Utils.findRequiredViewAsType(source, R.id.pt_product_stock_origin, "field 'mProductStockOrigin'", TextView.class);
    target.mProductTransfer = Utils.findRequiredViewAsType(source, R.id.pt_product_count_transfer, "field 'mProductTransfer'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestProductTransferAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a failure below still leaves this binding marked as
    // cleared.
    this.target = null;

    target.mImageProduct = null;
    target.mProductCode = null;
    target.mProductStockOrigin = null;
    target.mProductTransfer = null;
  }
}
