/*
 * Binds the four row views of a NewProductTransferAdapter.ViewHolder from an inflated layout into
 * its fields, and nulls them again on unbind. The constructor must run before unbind, and unbind
 * works only once.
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

public class NewProductTransferAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewProductTransferAdapter.ViewHolder target;

  @UiThread
  public NewProductTransferAdapter$ViewHolder_ViewBinding(NewProductTransferAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // text names the field in that error.
    target.mImageProduct = Utils.findRequiredViewAsType(source, R.id.pt_img_product, "field 'mImageProduct'", ImageView.class);
    target.mProductCode = Utils.findRequiredViewAsType(source, R.id.pt_product_code, "field 'mProductCode'", TextView.class);
    target.mProductStockOrigin = Utils.findRequiredViewAsType(source, R.id.pt_product_stock_origin, "field 'mProductStockOrigin'", TextView.class);
    target.mProductTransfer = Utils.findRequiredViewAsType(source, R.id.pt_product_count_transfer, "field 'mProductTransfer'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProductTransferAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail the check above instead of running
    // twice.
    this.target = null;

    target.mImageProduct = null;
    target.mProductCode = null;
    target.mProductStockOrigin = null;
    target.mProductTransfer = null;
  }
}
