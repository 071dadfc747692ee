/*
 * Connects one PreSquaredAdapter row to its ViewHolder. The constructor looks up each view by id
 * in the row's root view and stores it in the matching holder field, and unbind sets those fields
 * and the held target back to null.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class PreSquaredAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreSquaredAdapter.ViewHolder target;

  @UiThread
  public PreSquaredAdapter$ViewHolder_ViewBinding(PreSquaredAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; llaContent needs no
    // cast because its field is a plain View.
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
    target.tviTipoVenta = Utils.findRequiredViewAsType(source, R.id.tviTipoVenta, "field 'tviTipoVenta'", TextView.class);
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
    target.tviRealAmount = Utils.findRequiredViewAsType(source, R.id.tviRealAmount, "field 'tviRealAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreSquaredAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviName = null;
    target.tviQuantity = null;
    target.tviTipoVenta = null;
    target.llaContent = null;
    target.tviRealAmount = null;
  }
}
