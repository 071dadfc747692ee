/*
 * Looks up each view of a sale row by its resource id inside the given root view and stores it in
 * the matching field of the row holder. The constructor does every lookup at once, and unbind
 * later sets those fields back to null. One binding can be released only once, because unbind
 * needs the kept holder reference and clears it.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

public class SaleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null after unbind, which marks the binding
   * as released.
   */
  private SaleAdapter.ViewHolder target;

  @UiThread
  public SaleAdapter$ViewHolder_ViewBinding(SaleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source; a missing view makes the library throw,
    // with the quoted field name in its message.
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
    target.rlayout_nv = Utils.findRequiredViewAsType(source, R.id.rlayout_nv, "field 'rlayout_nv'", RelativeLayout.class);
    target.llayout_name = Utils.findRequiredViewAsType(source, R.id.llayout_name, "field 'llayout_name'", LinearLayout.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", ImageButton.class);
    target.iviTipoVenta = Utils.findRequiredViewAsType(source, R.id.iviTipoVenta, "field 'iviTipoVenta'", ImageView.class);
    target.swipeHorizontalMenuLayout = Utils.findRequiredViewAsType(source, R.id.row_swipe_content, "field 'swipeHorizontalMenuLayout'", SwipeHorizontalMenuLayout.class);
    target.llaContent = Utils.findRequiredViewAsType(source, R.id.llaContent, "field 'llaContent'", LinearLayout.class);
    // This view is stored as a plain View, so no type cast is checked for it.
    target.smMenuViewRight = Utils.findRequiredView(source, R.id.smMenuViewRight, "field 'smMenuViewRight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call sees the binding as already released.
    this.target = null;

    target.tviName = null;
    target.tviPrice = null;
    target.tviQuantity = null;
    target.rlayout_nv = null;
    target.llayout_name = null;
    target.btn_delete = null;
    target.iviTipoVenta = null;
    target.swipeHorizontalMenuLayout = null;
    target.llaContent = null;
    target.smMenuViewRight = null;
  }
}
