/*
 * Connects a NotificationAdapter.ViewHolder to the child views of its row. The constructor looks
 * up each required view by id, checks it against the expected class and stores it in the matching
 * holder field. unbind later sets every one of those fields back to null. The binding keeps the
 * holder in a field, so unbind works only once: a second call finds that field null and throws.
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

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. The first unbind sets it to null, and that null is
   * what marks the bindings as cleared.
   */
  private NotificationAdapter.ViewHolder target;

  @UiThread
  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist inside the row and the view to be of the given class.
    // If either check fails, the quoted field description is used in the error that is thrown.
    target.iviProduct = Utils.findRequiredViewAsType(source, R.id.iviProduct, "field 'iviProduct'", ImageView.class);
    target.tviDoc = Utils.findRequiredViewAsType(source, R.id.tviDoc, "field 'tviDoc'", TextView.class);
    target.tviCodigo = Utils.findRequiredViewAsType(source, R.id.tviCodigo, "field 'tviCodigo'", TextView.class);
    target.tviWarehouseOrigin = Utils.findRequiredViewAsType(source, R.id.tviWarehouseOrigin, "field 'tviWarehouseOrigin'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
    target.btnAceptar = Utils.findRequiredViewAsType(source, R.id.btn_aceptar, "field 'btnAceptar'", ImageButton.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    target.swipeContent = Utils.findRequiredViewAsType(source, R.id.row_swipe_content, "field 'swipeContent'", SwipeHorizontalMenuLayout.class);
    target.llaContent = Utils.findRequiredViewAsType(source, R.id.llaContent, "field 'llaContent'", LinearLayout.class);
    target.rlayout_nv = Utils.findRequiredViewAsType(source, R.id.rlayout_nv, "field 'rlayout_nv'", RelativeLayout.class);
    target.rlayout_origin = Utils.findRequiredViewAsType(source, R.id.rlayout_origin, "field 'rlayout_origin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared. A repeated unbind therefore stops at
    // the null check above rather than clearing an already released holder again.
    this.target = null;

    target.iviProduct = null;
    target.tviDoc = null;
    target.tviCodigo = null;
    target.tviWarehouseOrigin = null;
    target.tviQuantity = null;
    target.btnAceptar = null;
    target.btnDelete = null;
    target.swipeContent = null;
    target.llaContent = null;
    target.rlayout_nv = null;
    target.rlayout_origin = null;
  }
}
