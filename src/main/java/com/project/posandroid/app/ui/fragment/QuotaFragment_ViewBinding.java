/*
 * Connects QuotaFragment to the views of its inflated layout. The constructor looks up each
 * required id in the source view, casts it where a type is given and stores it in the matching
 * field of the target. The string passed with each lookup names the field in ButterKnife's error
 * when that view is missing. unbind() later nulls every one of those fields so the fragment no
 * longer holds its views.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class QuotaFragment_ViewBinding implements Unbinder {
  private QuotaFragment target;

  @UiThread
  public QuotaFragment_ViewBinding(QuotaFragment target, View source) {
    // The target is kept so that unbind() knows which fragment's fields to clear.
    this.target = target;

    target.textCountCustomer = Utils.findRequiredViewAsType(source, R.id.textCountCustomer, "field 'textCountCustomer'", TextView.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    target.textTotal = Utils.findRequiredViewAsType(source, R.id.textTotal, "field 'textTotal'", TextView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.textMessage, "field 'textMessage'", TextView.class);
    target.rviCustomers = Utils.findRequiredViewAsType(source, R.id.rviCustomers, "field 'rviCustomers'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotaFragment target = this.target;
    // A second unbind() finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call fails at the
    // check above.
    this.target = null;

    target.textCountCustomer = null;
    target.llaOpenDrawer = null;
    target.textTotal = null;
    target.textMessage = null;
    target.rviCustomers = null;
    target.mRefreshLayout = null;
  }
}
