/*
 * Binds each view of one fast-sale row holder to its field by looking up the view id in the row's
 * root view, and clears those same fields on unbind. The constructor fills the holder's fields;
 * unbind empties them and may run only once per binding.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

/**
 * Keeps the holder it filled so that unbind clears exactly those fields; a null target marks a
 * binding that has already been cleared.
 */
public class SaleFastAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SaleFastAdapter.ViewHolder target;

  @UiThread
  public SaleFastAdapter$ViewHolder_ViewBinding(SaleFastAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the row layout, ButterKnife throws,
    // naming the field by the quoted text. The AsType variants also cast the view to the given
    // class.
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
    target.tviAmount = Utils.findRequiredViewAsType(source, R.id.tviAmount, "field 'tviAmount'", TextView.class);
    target.eteQuantity = Utils.findRequiredViewAsType(source, R.id.eteQuantity, "field 'eteQuantity'", EditText.class);
    target.eteDiscount = Utils.findRequiredViewAsType(source, R.id.eteDiscount, "field 'eteDiscount'", EditText.class);
    target.tviStock = Utils.findRequiredViewAsType(source, R.id.tviStock, "field 'tviStock'", TextView.class);
    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.tviFeatures = Utils.findRequiredViewAsType(source, R.id.tviFeatures, "field 'tviFeatures'", TextView.class);
    target.tviCode = Utils.findRequiredViewAsType(source, R.id.tviCode, "field 'tviCode'", TextView.class);
    target.tviTypeDiscount = Utils.findRequiredViewAsType(source, R.id.tviTypeDiscount, "field 'tviTypeDiscount'", TextView.class);
    target.llaAddDiscount = Utils.findRequiredView(source, R.id.llaAddDiscount, "field 'llaAddDiscount'");
    target.llaDelete = Utils.findRequiredView(source, R.id.llaDelete, "field 'llaDelete'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleFastAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing silently. The target is cleared before the
    // fields so this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views.
    target.llaContent = null;
    target.tviAmount = null;
    target.eteQuantity = null;
    target.eteDiscount = null;
    target.tviStock = null;
    target.tviPrice = null;
    target.tviFeatures = null;
    target.tviCode = null;
    target.tviTypeDiscount = null;
    target.llaAddDiscount = null;
    target.llaDelete = null;
  }
}
