/*
 * Copies the child views of a sale row into the fields of a RetreatAdapter.ViewHolder and clears
 * them again on unbind. The constructor looks up each field by its resource id, and ButterKnife's
 * required lookup fails at once if the row layout lacks one of these ids. It also keeps the
 * holder, which unbind later nulls together with every field, so a holder can be bound once per
 * binding object.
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

public class RetreatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RetreatAdapter.ViewHolder target;

  @UiThread
  public RetreatAdapter$ViewHolder_ViewBinding(RetreatAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
    target.rlayout_nv = Utils.findRequiredViewAsType(source, R.id.rlayout_nv, "field 'rlayout_nv'", RelativeLayout.class);
    target.llayout_name = Utils.findRequiredViewAsType(source, R.id.llayout_name, "field 'llayout_name'", LinearLayout.class);
    target.iviTipoVenta = Utils.findRequiredViewAsType(source, R.id.iviTipoVenta, "field 'iviTipoVenta'", ImageView.class);
    // llaContent is looked up as a plain View with no type check, so any view type carrying this
    // id fills the field.
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RetreatAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already cleared the stored holder.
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
