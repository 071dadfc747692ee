/*
 * Connects PreSquaredFragment to its layout: the constructor finds each required view in the
 * source view, casts it to the field's type, and wires click listeners that call handleCalendar,
 * handleCreateSales, handleConnected and handleDisconnected. The clickable views are kept in
 * fields so that unbind can remove their listeners and null the fragment's view fields. unbind can
 * run once per binding; a second call throws.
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

public class PreSquaredFragment_ViewBinding implements Unbinder {
  private PreSquaredFragment target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View tviDateView;

  private View fabCreatePreSquaredView;

  private View imgConnectedView;

  private View imgDisconnectedView;

  /**
   * Each Utils lookup fails when the id is missing from the layout, and the description string
   * names the field or method in that error.
   */
  @UiThread
  public PreSquaredFragment_ViewBinding(final PreSquaredFragment target, View source) {
    this.target = target;

    View view;
    target.rviSales = Utils.findRequiredViewAsType(source, R.id.rviIncomes, "field 'rviSales'", RecyclerView.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    view = Utils.findRequiredView(source, R.id.tviDate, "field 'tviDate' and method 'handleCalendar'");
    target.tviDate = Utils.castView(view, R.id.tviDate, "field 'tviDate'", TextView.class);
    tviDateView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding a click to the
    // fragment's handler.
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
    view = Utils.findRequiredView(source, R.id.fabCreatePreSquared, "field 'fabCreatePreSquared' and method 'handleCreateSales'");
    target.fabCreatePreSquared = Utils.castView(view, R.id.fabCreatePreSquared, "field 'fabCreatePreSquared'", FloatingActionButton.class);
    fabCreatePreSquaredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCreateSales();
      }
    });
    // These two icons are bound only for their click handlers and get no field in the fragment.
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    imgConnectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
    imgDisconnectedView = view;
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
    PreSquaredFragment target = this.target;
    // this.target is cleared as the first step, which is what makes a second unbind throw instead
    // of clearing the fields again.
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
    target.fabCreatePreSquared = null;

    // Removing the listeners drops the views' references to the fragment's handlers.
    tviDateView.setOnClickListener(null);
    tviDateView = null;
    fabCreatePreSquaredView.setOnClickListener(null);
    fabCreatePreSquaredView = null;
    imgConnectedView.setOnClickListener(null);
    imgConnectedView = null;
    imgDisconnectedView.setOnClickListener(null);
    imgDisconnectedView = null;
  }
}
