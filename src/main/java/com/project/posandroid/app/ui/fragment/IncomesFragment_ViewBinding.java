/*
 * Connects IncomesFragment's annotated fields and click handlers to views in its inflated layout,
 * and undoes that on unbind. The constructor looks up each required view by id, assigns the
 * matching field, and attaches debouncing click listeners that forward to the fragment's handler
 * methods. The views that carry listeners are kept here so unbind can remove those listeners;
 * unbind also nulls every field. A second unbind throws.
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

public class IncomesFragment_ViewBinding implements Unbinder {
  private IncomesFragment target;

  /**
   * Kept only so unbind can remove the listeners from these views.
   */
  private View viewTviDate;
  private View viewFabCreateIncomes;
  private View viewImgConnected;
  private View viewImgDisconnected;

  @UiThread
  public IncomesFragment_ViewBinding(final IncomesFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing or has the wrong
    // type.
    target.rviSales = Utils.findRequiredViewAsType(source, R.id.rviIncomes, "field 'rviSales'", RecyclerView.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    // tviDate is both a field and a click target, so it is found once, cast for the field and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tviDate, "field 'tviDate' and method 'handleCalendar'");
    target.tviDate = Utils.castView(view, R.id.tviDate, "field 'tviDate'", TextView.class);
    viewTviDate = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCalendar();
      }
    });
    target.tviTotal = Utils.findRequiredViewAsType(source, R.id.tviTotal, "field 'tviTotal'", TextView.class);
    target.tviSizeProduct = Utils.findRequiredViewAsType(source, R.id.tviSizeProduct, "field 'tviSizeProduct'", TextView.class);
    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    view = Utils.findRequiredView(source, R.id.fabCreateIncomes, "field 'fabCreateIncomes' and method 'handleCreateSales'");
    target.fabCreateIncomes = Utils.castView(view, R.id.fabCreateIncomes, "field 'fabCreateIncomes'", FloatingActionButton.class);
    viewFabCreateIncomes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCreateSales();
      }
    });
    // imgConnected has no field in the fragment; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    viewImgConnected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
    viewImgDisconnected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDisconnected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so any later unbind finds null and throws
    // IllegalStateException.
    IncomesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviSales = null;
    target.llaOpenDrawer = null;
    target.tviDate = null;
    target.tviTotal = null;
    target.tviSizeProduct = null;
    target.tviMessage = null;
    target.llaDisconnected = null;
    target.llaConnected = null;
    target.fabCreateIncomes = null;

    // Removing the listeners stops these views from calling into a fragment whose fields are now
    // null.
    viewTviDate.setOnClickListener(null);
    viewTviDate = null;
    viewFabCreateIncomes.setOnClickListener(null);
    viewFabCreateIncomes = null;
    viewImgConnected.setOnClickListener(null);
    viewImgConnected = null;
    viewImgDisconnected.setOnClickListener(null);
    viewImgDisconnected = null;
  }
}
