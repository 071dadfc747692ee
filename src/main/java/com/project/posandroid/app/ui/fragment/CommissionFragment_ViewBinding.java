/*
 * Connects CommissionFragment's annotated fields and click handlers to the views under a given
 * root. The constructor looks up each view by id and assigns it to the fragment. It also attaches
 * click listeners to the two banner images, which call handleConnected and handleDisconnected.
 * unbind reverses this by nulling the fragment's view fields and removing the two listeners, and
 * it can run only once.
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

import com.project.posandroid.R;

public class CommissionFragment_ViewBinding implements Unbinder {
  private CommissionFragment target;

  /**
   * These two fields keep the imgConnected and imgDisconnected views so that unbind can remove the
   * click listeners set on them.
   */
  private View view7f090158;

  private View view7f09015a;

  @UiThread
  public CommissionFragment_ViewBinding(final CommissionFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws IllegalStateException, naming the field or method, when the
    // id is absent from source, so a layout missing any of these views fails at bind time.
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    target.tviDateInitial = Utils.findRequiredViewAsType(source, R.id.tviDateInitial, "field 'tviDateInitial'", TextView.class);
    target.tviDateEnd = Utils.findRequiredViewAsType(source, R.id.tviDateEnd, "field 'tviDateEnd'", TextView.class);
    target.tviDetail = Utils.findRequiredViewAsType(source, R.id.tviDetail, "field 'tviDetail'", TextView.class);
    target.tviTotalCommission = Utils.findRequiredViewAsType(source, R.id.tviTotalCommission, "field 'tviTotalCommission'", TextView.class);
    target.rviComission = Utils.findRequiredViewAsType(source, R.id.rviComission, "field 'rviComission'", RecyclerView.class);
    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
    target.tviVerComission = Utils.findRequiredViewAsType(source, R.id.tviVerComission, "field 'tviVerComission'", TextView.class);
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    view7f090158 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap runs the handler
    // once.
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
    CommissionFragment target = this.target;
    // target doubles as the bound flag: it is nulled before anything else, so a second unbind
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llaOpenDrawer = null;
    target.tviDateInitial = null;
    target.tviDateEnd = null;
    target.tviDetail = null;
    target.tviTotalCommission = null;
    target.rviComission = null;
    target.tviMessage = null;
    target.tviVerComission = null;
    target.llaConnected = null;
    target.llaDisconnected = null;

    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
  }
}
