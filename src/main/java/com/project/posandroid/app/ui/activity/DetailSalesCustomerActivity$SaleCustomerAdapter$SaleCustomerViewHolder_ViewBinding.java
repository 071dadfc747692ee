/*
 * Connects one sale row's view holder to its views. The constructor looks up six views by id in
 * the row it is given and stores them in the holder's fields, and unbind clears them again.
 * SaleCustomerViewHolder reaches the constructor through ButterKnife.bind in its own constructor.
 * Every lookup is required, so a row layout that lacks one of these ids makes construction throw
 * an exception that names the field.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class DetailSalesCustomerActivity$SaleCustomerAdapter$SaleCustomerViewHolder_ViewBinding implements Unbinder {
  private DetailSalesCustomerActivity.SaleCustomerAdapter.SaleCustomerViewHolder target;

  @UiThread
  public DetailSalesCustomerActivity$SaleCustomerAdapter$SaleCustomerViewHolder_ViewBinding(
      DetailSalesCustomerActivity.SaleCustomerAdapter.SaleCustomerViewHolder target,
      View source
  ) {
    // Kept so that unbind can reach the holder later; unbind sets it back to null, which is how a
    // second unbind call is detected.
    this.target = target;

    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textItemCount = Utils.findRequiredViewAsType(source, R.id.text_item_count, "field 'textItemCount'", TextView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'textAmount'", TextView.class);
    // containerView is looked up as a plain View because the holder only changes its visibility
    // and tag.
    target.containerView = Utils.findRequiredView(source, R.id.containerItems, "field 'containerView'");
    target.viewNewItems = Utils.findRequiredViewAsType(source, R.id.viewNewItems, "field 'viewNewItems'", LinearLayout.class);
    target.viewRowSales = Utils.findRequiredViewAsType(source, R.id.viewRowSales, "field 'viewRowSales'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailSalesCustomerActivity.SaleCustomerAdapter.SaleCustomerViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDate = null;
    target.textItemCount = null;
    target.textAmount = null;
    target.containerView = null;
    target.viewNewItems = null;
    target.viewRowSales = null;
  }
}
