/*
 * Links an IncomeAdapter.ViewHolder to the views of one inflated row. The constructor looks up
 * each required view by id under the source view and stores it in the matching holder field.
 * unbind later clears those fields and this object's own reference. The quoted field names are the
 * descriptions used in the error raised when a required view is missing.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class IncomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IncomeAdapter.ViewHolder target;

  @UiThread
  public IncomeAdapter$ViewHolder_ViewBinding(IncomeAdapter.ViewHolder target, View source) {
    this.target = target;

    // The three text views, the two layouts and the image are looked up with their type checked;
    // llaContent is taken as a plain View, matching its declared type in the holder.
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
    target.rlayout_nv = Utils.findRequiredViewAsType(source, R.id.rlayout_nv, "field 'rlayout_nv'", RelativeLayout.class);
    target.llayout_name = Utils.findRequiredViewAsType(source, R.id.llayout_name, "field 'llayout_name'", LinearLayout.class);
    target.iviTipoVenta = Utils.findRequiredViewAsType(source, R.id.iviTipoVenta, "field 'iviTipoVenta'", ImageView.class);
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeAdapter.ViewHolder target = this.target;
    // The target reference is cleared on the first call, so a second unbind is rejected with an
    // exception instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviName = null;
    target.tviPrice = null;
    target.tviQuantity = null;
    target.rlayout_nv = null;
    target.llayout_name = null;
    target.iviTipoVenta = null;
    target.llaContent = null;
  }
}
