/*
 * Looks up the six row views of a TransferDetailAdapter.TransfersHolder by resource id inside the
 * given root view and stores them in the holder's fields. unbind sets those fields back to null.
 * The constructor must run before the holder reads any of the fields, and each binding can be
 * unbound only once.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class TransferDetailAdapter$TransfersHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private TransferDetailAdapter.TransfersHolder target;

  @UiThread
  public TransferDetailAdapter$TransfersHolder_ViewBinding(TransferDetailAdapter.TransfersHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes
    // findRequiredViewAsType throw, and the quoted field name appears in the error.
    target.iviProduct = Utils.findRequiredViewAsType(source, R.id.iviProduct, "field 'iviProduct'", ImageView.class);
    target.tviDoc = Utils.findRequiredViewAsType(source, R.id.tviDoc, "field 'tviDoc'", TextView.class);
    target.tviCodigo = Utils.findRequiredViewAsType(source, R.id.tviCodigo, "field 'tviCodigo'", TextView.class);
    target.tviWarehouseOrigin = Utils.findRequiredViewAsType(source, R.id.tviWarehouseOrigin, "field 'tviWarehouseOrigin'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
    target.llaRowTransfer = Utils.findRequiredViewAsType(source, R.id.llaRowTransfer, "field 'llaRowTransfer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferDetailAdapter.TransfersHolder target = this.target;
    // Clearing target before the fields means a repeated unbind throws here instead of running the
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iviProduct = null;
    target.tviDoc = null;
    target.tviCodigo = null;
    target.tviWarehouseOrigin = null;
    target.tviQuantity = null;
    target.llaRowTransfer = null;
  }
}
