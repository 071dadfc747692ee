/*
 * Looks up the ten views of a wholesale product row by resource id and assigns them to the
 * ViewHolder fields, then sets every field back to null on unbind. llaContent and viewProduct are
 * taken as plain View with no type check. The other eight must have the stated widget types, or
 * the lookup throws. unbind succeeds only once per instance, because it clears its own target
 * before touching the fields.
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

public class WholeSaleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WholeSaleAdapter.ViewHolder target;

  @UiThread
  public WholeSaleAdapter$ViewHolder_ViewBinding(WholeSaleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviCategoryName = Utils.findRequiredViewAsType(source, R.id.tviCategoryName, "field 'tviCategoryName'", TextView.class);
    target.tviFeatures = Utils.findRequiredViewAsType(source, R.id.tviFeatures, "field 'tviFeatures'", TextView.class);
    target.tviCode = Utils.findRequiredViewAsType(source, R.id.tviCode, "field 'tviCode'", TextView.class);
    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
    target.viewProduct = Utils.findRequiredView(source, R.id.viewProduct, "field 'viewProduct'");
    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.imageProduct, "field 'imageProduct'", ImageView.class);
    // The field eteStock is filled from the view id etiStock. The error text names the field, so a
    // row layout without etiStock fails with a message about 'eteStock'.
    target.eteStock = Utils.findRequiredViewAsType(source, R.id.etiStock, "field 'eteStock'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WholeSaleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are set to null, so a second call reaches the null
    // check and throws instead of running again.
    this.target = null;

    target.tviName = null;
    target.tviCategoryName = null;
    target.tviFeatures = null;
    target.tviCode = null;
    target.tviPrice = null;
    target.tviQuantity = null;
    target.llaContent = null;
    target.viewProduct = null;
    target.imageProduct = null;
    target.eteStock = null;
  }
}
