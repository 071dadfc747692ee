/*
 * Ties the three row views of a payment-type ViewHolder to its fields by looking each one up by
 * resource id in the row view, and clears them again on unbind. The constructor fills the holder
 * once, and unbind can succeed only once per instance because it clears its own target first.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class TypePaymentSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TypePaymentSelectAdapter.ViewHolder target;

  @UiThread
  public TypePaymentSelectAdapter$ViewHolder_ViewBinding(TypePaymentSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is not in the row view or the view
    // has another type, so row_payment_select must hold all three ids with these widget types.
    target.iviPayment = Utils.findRequiredViewAsType(source, R.id.iviPayment, "field 'iviPayment'", ImageView.class);
    target.checkPayment = Utils.findRequiredViewAsType(source, R.id.checkPayment, "field 'checkPayment'", CheckBox.class);
    target.tviPayment = Utils.findRequiredViewAsType(source, R.id.tviPayment, "field 'tviPayment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypePaymentSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iviPayment = null;
    target.checkPayment = null;
    target.tviPayment = null;
  }
}
