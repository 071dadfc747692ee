/*
 * Connects InCountFragment's annotated fields to views in the inflated layout, looked up by
 * resource id, and routes clicks to its handler methods. Four clickable views are remembered here
 * so unbind can clear their listeners and the fragment's field references.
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

public class InCountFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to detect a second unbind.
   */
  private InCountFragment target;

  private View fabCreateExpensesView;
  private View tviDateView;
  /**
   * The two banner close images have no field in the fragment; they are kept only here so their
   * listeners can be removed.
   */
  private View imgDisconnectedView;
  private View imgConnectedView;

  /**
   * Must run on the UI thread. findRequiredView throws if the id is missing from the layout, and
   * castView throws if the view has the wrong type; the string names the field or method in that
   * error.
   */
  @UiThread
  public InCountFragment_ViewBinding(final InCountFragment target, View source) {
    this.target = target;

    View view;
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    target.tviSizeExpense = Utils.findRequiredViewAsType(source, R.id.tviSizeExpense, "field 'tviSizeExpense'", TextView.class);
    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
    target.rviExpenses = Utils.findRequiredViewAsType(source, R.id.rviExpenses, "field 'rviExpenses'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fabCreateExpenses, "field 'fabCreateExpenses' and method 'handleCreateExpense'");
    target.fabCreateExpenses = Utils.castView(view, R.id.fabCreateExpenses, "field 'fabCreateExpenses'", FloatingActionButton.class);
    fabCreateExpensesView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current click has been
    // handled, so the create screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCreateExpense();
      }
    });
    target.tviTotal = Utils.findRequiredViewAsType(source, R.id.tviTotal, "field 'tviTotal'", TextView.class);
    target.filterExpense = Utils.findRequiredView(source, R.id.filterExpense, "field 'filterExpense'");
    view = Utils.findRequiredView(source, R.id.tviDate, "field 'tviDate' and method 'handleCalendar'");
    target.tviDate = Utils.castView(view, R.id.tviDate, "field 'tviDate'", TextView.class);
    tviDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCalendar();
      }
    });
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
    imgDisconnectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDisconnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    imgConnectedView = view;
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
    InCountFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views held by the fragment; fragment code that touches them
    // afterwards gets null.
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

    // Listeners are removed before the references are dropped so the views no longer hold the
    // target fragment.
    fabCreateExpensesView.setOnClickListener(null);
    fabCreateExpensesView = null;
    tviDateView.setOnClickListener(null);
    tviDateView = null;
    imgDisconnectedView.setOnClickListener(null);
    imgDisconnectedView = null;
    imgConnectedView.setOnClickListener(null);
    imgConnectedView = null;
  }
}
