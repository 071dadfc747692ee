/*
 * Connects CloseBoxFragment's view fields and click handlers to views found under a root view, and
 * undoes this in unbind. The constructor looks up each required view, assigns the fragment's
 * fields and attaches debounced click listeners that call the fragment's handler methods. The four
 * clickable views are kept so unbind can remove their listeners. unbind is meant to run once: it
 * clears the target first, and a second call throws.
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

public class CloseBoxFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a repeated call.
   */
  private CloseBoxFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f090383;

  private View view7f090122;

  private View view7f090158;

  private View view7f09015a;

  @UiThread
  public CloseBoxFragment_ViewBinding(final CloseBoxFragment target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type fails immediately, and the quoted description
    // names the field involved.
    target.rviSales = Utils.findRequiredViewAsType(source, R.id.rviIncomes, "field 'rviSales'", RecyclerView.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    // One lookup serves both the field and the click target. castView checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tviDate, "field 'tviDate' and method 'handleCalendar'");
    target.tviDate = Utils.castView(view, R.id.tviDate, "field 'tviDate'", TextView.class);
    view7f090383 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open two
    // date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCalendar();
      }
    });
    target.tviSizeProduct = Utils.findRequiredViewAsType(source, R.id.tviSizeProduct, "field 'tviSizeProduct'", TextView.class);
    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    view = Utils.findRequiredView(source, R.id.fabCreateCloseBox, "field 'fabCreateCloseBox' and method 'handleCreateSales'");
    target.fabCreateCloseBox = Utils.castView(view, R.id.fabCreateCloseBox, "field 'fabCreateCloseBox'", FloatingActionButton.class);
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCreateSales();
      }
    });
    // This view is not stored in a fragment field. It is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
    view7f09015a = view;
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
    CloseBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviSales = null;
    target.llaOpenDrawer = null;
    target.tviDate = null;
    target.tviSizeProduct = null;
    target.tviMessage = null;
    target.llaDisconnected = null;
    target.llaConnected = null;
    target.fabCreateCloseBox = null;

    // Removing the listeners lets the views stop referencing the fragment after unbinding.
    view7f090383.setOnClickListener(null);
    view7f090383 = null;
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
  }
}
