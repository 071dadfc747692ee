/*
 * Looks up the views of a RetreatsFragment layout, stores them in the fragment's fields, and wires
 * four views' clicks to its handler methods. The constructor fills fields and listeners in one
 * pass; a lookup fails fast when a required id is absent, with the description string naming the
 * field or method. unbind then reverses both steps. The bound target is cleared on the first
 * unbind, so a second call throws.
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

public class RetreatsFragment_ViewBinding implements Unbinder {
  private RetreatsFragment target;

  /**
   * Kept so that unbind can remove this view's click listener. The fragment's own field for the
   * same view is cleared separately.
   */
  private View tviDateView;

  private View fabCreateRetreatsView;

  private View imgConnectedView;

  private View imgDisconnectedView;

  @UiThread
  public RetreatsFragment_ViewBinding(final RetreatsFragment target, View source) {
    this.target = target;

    // The field rviSales is filled from the rviRetreats id. Keep both names as they are when
    // editing the layout or the fragment.
    target.rviSales = Utils.findRequiredViewAsType(source, R.id.rviRetreats, "field 'rviSales'", RecyclerView.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    View view;
    // A single lookup serves both the tviDate field and the handleCalendar listener. The same view
    // object is cast for the field and kept in tviDateView.
    view = Utils.findRequiredView(source, R.id.tviDate, "field 'tviDate' and method 'handleCalendar'");
    target.tviDate = Utils.castView(view, R.id.tviDate, "field 'tviDate'", TextView.class);
    tviDateView = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not run
    // handleCalendar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleCalendar();
      }
    });
    target.tviTotal = Utils.findRequiredViewAsType(source, R.id.tviTotal, "field 'tviTotal'", TextView.class);
    target.tviSizeProduct = Utils.findRequiredViewAsType(source, R.id.tviSizeProduct, "field 'tviSizeProduct'", TextView.class);
    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    view = Utils.findRequiredView(source, R.id.fabCreateRetreats, "field 'fabCreateRetreats' and method 'handleCreateSales'");
    target.fabCreateRetreats = Utils.castView(view, R.id.fabCreateRetreats, "field 'fabCreateRetreats'", FloatingActionButton.class);
    fabCreateRetreatsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleCreateSales();
      }
    });
    // imgConnected has no field on the fragment. Only its listener is bound here, so unbind only
    // needs to clear the local reference.
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    imgConnectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleConnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
    imgDisconnectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleDisconnected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetreatsFragment target = this.target;
    // target is nulled right after this check. A repeated unbind therefore fails here instead of
    // touching views that were already released.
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
    target.fabCreateRetreats = null;

    // Detaching the listeners drops their captured reference to the fragment, so the views no
    // longer keep it reachable after unbind.
    tviDateView.setOnClickListener(null);
    tviDateView = null;
    fabCreateRetreatsView.setOnClickListener(null);
    fabCreateRetreatsView = null;
    imgConnectedView.setOnClickListener(null);
    imgConnectedView = null;
    imgDisconnectedView.setOnClickListener(null);
    imgDisconnectedView = null;
  }
}
