/*
 * Looks up the five views of an expense row inside the inflated row view and stores them in the
 * holder's fields, then nulls them again on unbind. The constructor must run first, and unbind can
 * run only once, because a second call finds the target already cleared and throws.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

public class ExpensesAdapter$ExpensesViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null on unbind, which is how a repeated unbind is
   * detected.
   */
  private ExpensesAdapter.ExpensesViewHolder target;

  @UiThread
  public ExpensesAdapter$ExpensesViewHolder_ViewBinding(ExpensesAdapter.ExpensesViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from the row
    // layout or the view has another type.
    target.iviExpenses = Utils.findRequiredViewAsType(source, R.id.iviExpenses, "field 'iviExpenses'", ImageView.class);
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", ImageButton.class);
    target.llaContent = Utils.findRequiredViewAsType(source, R.id.llaContent, "field 'llaContent'", SwipeHorizontalMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpensesAdapter.ExpensesViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iviExpenses = null;
    target.tviName = null;
    target.tviPrice = null;
    target.btn_delete = null;
    target.llaContent = null;
  }
}
