/*
 * Copies the three TextViews of an ExpenseBoxAdapter.ExpensesViewHolder from the row view into its
 * fields, and unbind sets them back to null.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class ExpenseBoxAdapter$ExpensesViewHolder_ViewBinding implements Unbinder {
  private ExpenseBoxAdapter.ExpensesViewHolder target;

  @UiThread
  public ExpenseBoxAdapter$ExpensesViewHolder_ViewBinding(ExpenseBoxAdapter.ExpensesViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the row lacks the id or the view found is not a TextView.
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviCode = Utils.findRequiredViewAsType(source, R.id.tviCode, "field 'tviCode'", TextView.class);
    target.tviTotal = Utils.findRequiredViewAsType(source, R.id.tviTotal, "field 'tviTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenseBoxAdapter.ExpensesViewHolder target = this.target;
    // Clearing the target on the first unbind makes any second call throw instead of writing to a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviName = null;
    target.tviCode = null;
    target.tviTotal = null;
  }
}
