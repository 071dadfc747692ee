/*
 * Binds the list, close area, message, header and total views of an ExpensesDetailActivity to its
 * fields and routes close clicks to handleBack. Each view must exist under the source root. unbind
 * clears the fields and the click listener, and a second unbind throws.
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

public class ExpensesDetailActivity_ViewBinding implements Unbinder {
  private ExpensesDetailActivity target;

  /**
   * Held apart from target.llaClose so the listener can still be removed after the activity's
   * fields are nulled.
   */
  private View llaCloseView;

  @UiThread
  public ExpensesDetailActivity_ViewBinding(ExpensesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpensesDetailActivity_ViewBinding(final ExpensesDetailActivity target, View source) {
    this.target = target;

    View view;
    // The field rviExpenses is filled from the id rviTypeExpenses; the names differ, so renaming
    // either side must keep this pairing.
    target.rviExpenses = Utils.findRequiredViewAsType(source, R.id.rviTypeExpenses, "field 'rviExpenses'", RecyclerView.class);
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.llaClose, "field 'llaClose' and method 'handleBack'");
    target.llaClose = view;
    llaCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleBack();
      }
    });
    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
    target.textHeader = Utils.findRequiredViewAsType(source, R.id.textHeader, "field 'textHeader'", TextView.class);
    // tviTotal is filled from the view with id editText, cast to TextView.
    target.tviTotal = Utils.findRequiredViewAsType(source, R.id.editText, "field 'tviTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpensesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviExpenses = null;
    target.llaClose = null;
    target.tviMessage = null;
    target.textHeader = null;
    target.tviTotal = null;

    // Runs after the fields are nulled because it uses this binding's own reference, not the
    // activity's.
    llaCloseView.setOnClickListener(null);
    llaCloseView = null;
  }
}
