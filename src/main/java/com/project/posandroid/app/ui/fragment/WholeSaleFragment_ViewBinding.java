/*
 * ButterKnife binding for WholeSaleFragment. The constructor looks up each view in source by id,
 * stores it in the fragment's fields and wires four click handlers, and unbind reverses all of it.
 * The four view fields keep the clicked views so unbind can remove their listeners. target doubles
 * as the bound flag, so unbind works once and a second call throws.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class WholeSaleFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private WholeSaleFragment target;

  /**
   * Holds the view that calls handleConnected so unbind can remove its listener; the next three
   * fields do the same for their views.
   */
  private View view7f090158;

  private View view7f09015a;

  private View view7f09015f;

  private View view7f090171;

  @UiThread
  public WholeSaleFragment_ViewBinding(final WholeSaleFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing from
    // source; the typed form also checks the view's class.
    target.eteSearch = Utils.findRequiredViewAsType(source, R.id.eteSearch, "field 'eteSearch'", EditText.class);
    target.rviProduct = Utils.findRequiredViewAsType(source, R.id.rviProduct, "field 'rviProduct'", RecyclerView.class);
    // Fields bound without a type are plain View references.
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    target.tviMessage = Utils.findRequiredView(source, R.id.tviMessage, "field 'tviMessage'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.tviProductCar = Utils.findRequiredViewAsType(source, R.id.tviProductCar, "field 'tviProductCar'", TextView.class);
    target.carContainer = Utils.findRequiredView(source, R.id.carContainer, "field 'carContainer'");
    target.tviTotalProduct = Utils.findRequiredViewAsType(source, R.id.tviTotalProduct, "field 'tviTotalProduct'", TextView.class);
    target.tviSizeProduct = Utils.findRequiredViewAsType(source, R.id.tviSizeProduct, "field 'tviSizeProduct'", TextView.class);
    target.tviSizeCarShopping = Utils.findRequiredViewAsType(source, R.id.tviSizeCarShopping, "field 'tviSizeCarShopping'", TextView.class);
    target.tviSizeCar = Utils.findRequiredViewAsType(source, R.id.tviSizeCar, "field 'tviSizeCar'", TextView.class);
    // The field name differs from the id: viewMenu is the llaOpenDrawer view.
    target.viewMenu = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'viewMenu'");
    view = Utils.findRequiredView(source, R.id.imgConnected, "field 'closeConnected' and method 'handleConnected'");
    target.closeConnected = view;
    view7f090158 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "field 'closeDisconnected' and method 'handleDisconnected'");
    target.closeDisconnected = view;
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDisconnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'clearEteSearch' and method 'handleCleaSearhViewr'");
    // Found as a plain View for the listener, then cast to ImageView for the field.
    target.clearEteSearch = Utils.castView(view, R.id.img_clear, "field 'clearEteSearch'", ImageView.class);
    view7f09015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCleaSearhViewr();
      }
    });
    target.iviScanner = Utils.findRequiredView(source, R.id.iviScanner, "field 'iviScanner'");
    // This view has a click handler but no field in the fragment.
    view = Utils.findRequiredView(source, R.id.iviChgMoney, "method 'iviChgMoneyOnClick'");
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iviChgMoneyOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WholeSaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call hits the check above.
    this.target = null;

    target.eteSearch = null;
    target.rviProduct = null;
    target.rlayLoading = null;
    target.tviMessage = null;
    target.refreshLayout = null;
    target.llaConnected = null;
    target.llaDisconnected = null;
    target.tviProductCar = null;
    target.carContainer = null;
    target.tviTotalProduct = null;
    target.tviSizeProduct = null;
    target.tviSizeCarShopping = null;
    target.tviSizeCar = null;
    target.viewMenu = null;
    target.closeConnected = null;
    target.closeDisconnected = null;
    target.clearEteSearch = null;
    target.iviScanner = null;

    // Removing the listeners stops these views from calling into the fragment after it is unbound.
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f09015f.setOnClickListener(null);
    view7f09015f = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
  }
}
