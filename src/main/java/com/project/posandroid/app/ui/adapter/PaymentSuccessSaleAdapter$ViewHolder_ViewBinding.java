/*
 * Connects a PaymentSuccessSaleAdapter.ViewHolder to its row by finding the required name and
 * total text views by id and class. unbind clears both fields and may run only once.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class PaymentSuccessSaleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentSuccessSaleAdapter.ViewHolder target;

  @UiThread
  public PaymentSuccessSaleAdapter$ViewHolder_ViewBinding(PaymentSuccessSaleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviTotal = Utils.findRequiredViewAsType(source, R.id.tviTotal, "field 'tviTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSuccessSaleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields lets a second unbind fail at the null check rather
    // than run again.
    this.target = null;

    target.tviName = null;
    target.tviTotal = null;
  }
}
