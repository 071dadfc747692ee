/*
 * Binds a ScannerActivity's views from one root view into the activity's fields and routes clicks
 * on three views to its handler methods. unbind undoes both steps. The one-argument constructor
 * uses the window's decor view as that root, so it must run after the activity's content view is
 * set. Every lookup is required, so a layout that lacks one of these ids fails at bind time, with
 * an IllegalStateException whose message names the field or method. unbind may run only once.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.project.posandroid.R;

public class ScannerActivity_ViewBinding implements Unbinder {
  private ScannerActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners. The other bound views
   * live on the activity.
   */
  private View carContainerView;

  private View imgDisconnectedView;

  private View imgConnectedView;

  @UiThread
  public ScannerActivity_ViewBinding(ScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScannerActivity_ViewBinding(final ScannerActivity target, View source) {
    this.target = target;

    View view;
    // Plain findRequiredView suits fields typed as View. findRequiredViewAsType also casts, and
    // throws if the found view has another class.
    target.iviBack = Utils.findRequiredView(source, R.id.iviBack, "field 'iviBack'");
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    target.barcodeScannerView = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'barcodeScannerView'", CompoundBarcodeView.class);
    target.tviProductCar = Utils.findRequiredViewAsType(source, R.id.tviProductCar, "field 'tviProductCar'", TextView.class);
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    // view is reused for each clickable lookup. The third argument only feeds the error message.
    view = Utils.findRequiredView(source, R.id.carContainer, "method 'handleProduct'");
    carContainerView = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // dispatched, so a double tap calls handleProduct once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleProduct();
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
    ScannerActivity target = this.target;
    // target is cleared before anything else, so a second unbind call fails here instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iviBack = null;
    target.rlayLoading = null;
    target.barcodeScannerView = null;
    target.tviProductCar = null;
    target.llaDisconnected = null;
    target.llaConnected = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    carContainerView.setOnClickListener(null);
    carContainerView = null;
    imgDisconnectedView.setOnClickListener(null);
    imgDisconnectedView = null;
    imgConnectedView.setOnClickListener(null);
    imgConnectedView = null;
  }
}
