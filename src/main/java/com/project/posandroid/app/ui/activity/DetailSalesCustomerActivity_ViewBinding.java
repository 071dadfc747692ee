/*
 * Binds the customer sales screen's views. The one-argument constructor searches the window's
 * decor view; the two-argument one fills each field through a required lookup and wires
 * llaOpenDrawer to handleBackPressed with a debouncing click listener. unbind clears the fields
 * and detaches that listener, and may run only once.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class DetailSalesCustomerActivity_ViewBinding implements Unbinder {
  private DetailSalesCustomerActivity target;

  /**
   * Kept apart from target so unbind can still detach the click listener after
   * target.llaOpenDrawer has been cleared.
   */
  private View llaOpenDrawerView;

  @UiThread
  public DetailSalesCustomerActivity_ViewBinding(DetailSalesCustomerActivity target) {
    // The decor view holds the content set by setContentView, which is why onCreate calls
    // ButterKnife.bind(this) after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailSalesCustomerActivity_ViewBinding(final DetailSalesCustomerActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer' and method 'handleBackPressed'");
    target.llaOpenDrawer = view;
    llaOpenDrawerView = view;
    // A debouncing listener ignores repeated taps that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleBackPressed();
      }
    });
    target.tviTotal = Utils.findRequiredViewAsType(source, R.id.tviTotal, "field 'tviTotal'", TextView.class);
    target.textTotalSales = Utils.findRequiredViewAsType(source, R.id.textTotalSales, "field 'textTotalSales'", TextView.class);
    target.textCustomer = Utils.findRequiredViewAsType(source, R.id.textCustomer, "field 'textCustomer'", TextView.class);
    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
    target.rviSalesCustomer = Utils.findRequiredViewAsType(source, R.id.rviSalesCustomer, "field 'rviSalesCustomer'", RecyclerView.class);
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailSalesCustomerActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llaOpenDrawer = null;
    target.tviTotal = null;
    target.textTotalSales = null;
    target.textCustomer = null;
    target.tviMessage = null;
    target.rviSalesCustomer = null;
    target.rlayLoading = null;

    llaOpenDrawerView.setOnClickListener(null);
    llaOpenDrawerView = null;
  }
}
