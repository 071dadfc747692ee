/*
 * Connects a QuotationAdapter.ViewHolder to the views of its inflated row and later releases them.
 * The constructor finds nine views in the source row by id and assigns them to the holder's
 * fields. unbind() nulls those fields and forgets the holder, so a binding can be released once.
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

public class QuotationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null after unbind, and a second unbind throws IllegalStateException.
   */
  private QuotationAdapter.ViewHolder target;

  /**
   * Runs on the main thread. A missing id, or a view whose class does not match the field, makes
   * the lookup fail; the quoted field name appears in that error.
   */
  @UiThread
  public QuotationAdapter$ViewHolder_ViewBinding(QuotationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
    target.rlayout_nv = Utils.findRequiredViewAsType(source, R.id.rlayout_nv, "field 'rlayout_nv'", RelativeLayout.class);
    target.llayout_name = Utils.findRequiredViewAsType(source, R.id.llayout_name, "field 'llayout_name'", LinearLayout.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", ImageButton.class);
    target.iviTipoVenta = Utils.findRequiredViewAsType(source, R.id.iviTipoVenta, "field 'iviTipoVenta'", ImageView.class);
    target.mSwipeHorizontalMenuLayout = Utils.findRequiredViewAsType(source, R.id.row_swipe_content, "field 'mSwipeHorizontalMenuLayout'", SwipeHorizontalMenuLayout.class);
    // llaContent is typed View in the holder, so no class check is needed for it.
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
  }

  /**
   * Overrides must call super, or the nine fields are left holding views.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuotationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviName = null;
    target.tviPrice = null;
    target.tviQuantity = null;
    target.rlayout_nv = null;
    target.llayout_name = null;
    target.btn_delete = null;
    target.iviTipoVenta = null;
    target.mSwipeHorizontalMenuLayout = null;
    target.llaContent = null;
  }
}
