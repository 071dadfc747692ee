/*
 * Looks up the three views of one customer row and stores them in the row's view holder. The
 * constructor performs the lookups, and unbind nulls the fields so the holder stops referencing
 * them. unbind throws if it is called a second time.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class QuotaFragment$CustomerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuotaFragment.CustomerAdapter.ViewHolder target;

  @UiThread
  public QuotaFragment$CustomerAdapter$ViewHolder_ViewBinding(
      QuotaFragment.CustomerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textCustomerData = Utils.findRequiredViewAsType(source, R.id.textCustomerData, "field 'textCustomerData'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check on the stored target is what makes a second unbind call fail.
    QuotaFragment.CustomerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCustomerData = null;
    target.tviQuantity = null;
    target.llaContent = null;
  }
}
