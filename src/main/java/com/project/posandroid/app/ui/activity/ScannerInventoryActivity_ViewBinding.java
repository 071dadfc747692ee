/*
 * Binds a ScannerInventoryActivity's @BindView fields from a root view, which is the window decor
 * view when only the activity is given. It also sends clicks on the cart container and on both
 * connection images to handleProduct, handleDisconnected and handleConnected. The fields must not
 * be private, because the assignments here set them directly. A missing id fails at construction
 * with an exception that names the field or method. unbind nulls the fields, detaches the
 * listeners, and throws if called a second time.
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

public class ScannerInventoryActivity_ViewBinding implements Unbinder {
  private ScannerInventoryActivity target;

  /**
   * Kept only so unbind can remove the click listeners set below.
   */
  private View carContainerView;

  private View imgDisconnectedView;

  private View imgConnectedView;

  @UiThread
  public ScannerInventoryActivity_ViewBinding(ScannerInventoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScannerInventoryActivity_ViewBinding(final ScannerInventoryActivity target, View source) {
    this.target = target;

    View view;
    target.iviBack = Utils.findRequiredView(source, R.id.iviBack, "field 'iviBack'");
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    // Throws if the view with this id is not a CompoundBarcodeView. The same applies to the
    // TextView lookup below.
    target.barcodeScannerView = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'barcodeScannerView'", CompoundBarcodeView.class);
    target.tviProductCar = Utils.findRequiredViewAsType(source, R.id.tviProductCar, "field 'tviProductCar'", TextView.class);
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    // The string names the handler only for the error message. The actual call is the hard-coded
    // target.handleProduct in the listener.
    view = Utils.findRequiredView(source, R.id.carContainer, "method 'handleProduct'");
    carContainerView = view;
    // Rapid repeat taps are collapsed into one call, which keeps one tap from running
    // onBackPressed twice.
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
    ScannerInventoryActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iviBack = null;
    target.rlayLoading = null;
    target.barcodeScannerView = null;
    target.tviProductCar = null;
    target.llaDisconnected = null;
    target.llaConnected = null;

    // Detaching the listeners releases the captured target reference held by each view.
    carContainerView.setOnClickListener(null);
    carContainerView = null;
    imgDisconnectedView.setOnClickListener(null);
    imgDisconnectedView = null;
    imgConnectedView.setOnClickListener(null);
    imgConnectedView = null;
  }
}
