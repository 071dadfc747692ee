/*
 * Links each view in one row layout of SuperSaleFastAdapter to the matching field of its
 * ViewHolder, and later clears those links. The constructor looks up every view by id inside the
 * inflated row and stores it on the holder. unbind then nulls the same fields. It can run only
 * once per binding.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class SuperSaleFastAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SuperSaleFastAdapter.ViewHolder target;

  @UiThread
  public SuperSaleFastAdapter$ViewHolder_ViewBinding(SuperSaleFastAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when the id is missing from the row or the view has
    // another type. The quoted field name only labels that failure.
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviCategoryName = Utils.findRequiredViewAsType(source, R.id.tviCategoryName, "field 'tviCategoryName'", TextView.class);
    target.tviFeatures = Utils.findRequiredViewAsType(source, R.id.tviFeatures, "field 'tviFeatures'", TextView.class);
    target.tviCode = Utils.findRequiredViewAsType(source, R.id.tviCode, "field 'tviCode'", TextView.class);
    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
    // These two are kept as plain View, so no type check or cast is made.
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
    target.viewProduct = Utils.findRequiredView(source, R.id.viewProduct, "field 'viewProduct'");
    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.imageProduct, "field 'imageProduct'", ImageView.class);
    // The field eteStock is filled from the view whose id is etiStock; the holder's @BindView uses
    // the same id.
    target.eteStock = Utils.findRequiredViewAsType(source, R.id.etiStock, "field 'eteStock'", EditText.class);
    target.rlaTextDetailProduct = Utils.findRequiredViewAsType(source, R.id.rlaTextDetailProduct, "field 'rlaTextDetailProduct'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperSaleFastAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call always ends in this
    // exception and never touches the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.rlaTextDetailProduct = null;
  }
}
