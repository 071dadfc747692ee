/*
 * Binds an ExpensesFragment to the views under a source view: it stores each one in the fragment's
 * fields and wires four clickable views to fragment methods through debouncing listeners.
 * `llaOpenDrawer` is bound only as a field, and the fragment attaches its own listener in
 * `initUI`. `imgDisconnected` and `imgConnected` get a click handler but no field. `unbind` nulls
 * the ten fields, then detaches the four listeners through the saved view references, and throws
 * if called a second time.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.project.posandroid.R;

public class ExpensesFragment_ViewBinding implements Unbinder {
  private ExpensesFragment target;

  /**
   * This and the next three fields keep the clickable views so their listeners can be removed in
   * `unbind`.
   */
  private View view7f090123;

  private View view7f090383;

  private View view7f09015a;

  private View view7f090158;

  @UiThread
  public ExpensesFragment_ViewBinding(final ExpensesFragment target, View source) {
    this.target = target;

    View view;
    // Bound without a listener; the fragment sets its own click handler for opening the drawer.
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    target.tviSizeExpense = Utils.findRequiredViewAsType(source, R.id.tviSizeExpense, "field 'tviSizeExpense'", TextView.class);
    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
    target.rviExpenses = Utils.findRequiredViewAsType(source, R.id.rviExpenses, "field 'rviExpenses'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fabCreateExpenses, "field 'fabCreateExpenses' and method 'handleCreateExpense'");
    target.fabCreateExpenses = Utils.castView(view, R.id.fabCreateExpenses, "field 'fabCreateExpenses'", FloatingActionButton.class);
    view7f090123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCreateExpense();
      }
    });
    target.tviTotal = Utils.findRequiredViewAsType(source, R.id.tviTotal, "field 'tviTotal'", TextView.class);
    target.filterExpense = Utils.findRequiredView(source, R.id.filterExpense, "field 'filterExpense'");
    // The date label is both a field and a click target that opens the fragment's date picker.
    view = Utils.findRequiredView(source, R.id.tviDate, "field 'tviDate' and method 'handleCalendar'");
    target.tviDate = Utils.castView(view, R.id.tviDate, "field 'tviDate'", TextView.class);
    view7f090383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCalendar();
      }
    });
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    // Found only to attach the click; the description names just the method because no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDisconnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpensesFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit the already nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llaOpenDrawer = null;
    target.tviSizeExpense = null;
    target.tviMessage = null;
    target.rviExpenses = null;
    target.fabCreateExpenses = null;
    target.tviTotal = null;
    target.filterExpense = null;
    target.tviDate = null;
    target.llaConnected = null;
    target.llaDisconnected = null;

    // Listeners are cleared from the saved views because two of them have no field on the target.
    view7f090123.setOnClickListener(null);
    view7f090123 = null;
    view7f090383.setOnClickListener(null);
    view7f090383 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
  }
}
