/*
 * Binds the amount field and the two labels of a TypePaymentSaleAdapter.ViewHolder by resource id
 * in the row view, and nulls them on unbind. A second unbind throws.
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

public class TypePaymentSaleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to reject a repeat call.
   */
  private TypePaymentSaleAdapter.ViewHolder target;

  @UiThread
  public TypePaymentSaleAdapter$ViewHolder_ViewBinding(TypePaymentSaleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and throws if the id is missing or the view is not the expected
    // class, naming the field.
    target.eteAmountPayment = Utils.findRequiredViewAsType(source, R.id.eteAmountPayment, "field 'eteAmountPayment'", EditText.class);
    target.tviNamePayment = Utils.findRequiredViewAsType(source, R.id.tviNamePayment, "field 'tviNamePayment'", TextView.class);
    target.tviCashSymbol = Utils.findRequiredViewAsType(source, R.id.tviCashSymbol, "field 'tviCashSymbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypePaymentSaleAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a later unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eteAmountPayment = null;
    target.tviNamePayment = null;
    target.tviCashSymbol = null;
  }
}
