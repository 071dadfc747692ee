/*
 * Fills the three text views of a TypePaymentAdapter.ViewHolder by resource id from the row view,
 * and nulls them again on unbind, which may run only once.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class TypePaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a null value here means the bindings are already cleared.
   */
  private TypePaymentAdapter.ViewHolder target;

  @UiThread
  public TypePaymentAdapter$ViewHolder_ViewBinding(TypePaymentAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the field named in the
    // error.
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviCode = Utils.findRequiredViewAsType(source, R.id.tviCode, "field 'tviCode'", TextView.class);
    target.tviTotal = Utils.findRequiredViewAsType(source, R.id.tviTotal, "field 'tviTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypePaymentAdapter.ViewHolder target = this.target;
    // Clearing target first turns a repeated unbind into an exception rather than a second
    // clearing pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviName = null;
    target.tviCode = null;
    target.tviTotal = null;
  }
}
