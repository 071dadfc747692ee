/*
 * Connects `SuperSaleFastFragment`'s annotated fields to the views of its layout and wires four
 * click targets. `img_clear` goes to `handleCleaSearhViewr`, `imgConnected` to `handleConnected`,
 * `imgDisconnected` to `handleDisconnected`, and `iviChgMoney` to `iviChgMoneyOnClick`. The
 * constructor performs every lookup and listener setup, and `unbind` nulls the fields and detaches
 * all four listeners.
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

public class SuperSaleFastFragment_ViewBinding implements Unbinder {
  private SuperSaleFastFragment target;

  /**
   * Each of these four fields holds one clickable view so `unbind` can detach its listener,
   * including the one that has no matching fragment field.
   */
  private View view7f09015f;

  private View view7f090171;

  private View view7f09015a;

  private View view7f090158;

  @UiThread
  public SuperSaleFastFragment_ViewBinding(final SuperSaleFastFragment target, View source) {
    this.target = target;

    View view;
    // The layout id `llaOpenDrawer` feeds the field `viewMenu`; the names differ, so renaming
    // either side breaks only at bind time.
    target.viewMenu = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'viewMenu'");
    target.eteSearch = Utils.findRequiredViewAsType(source, R.id.eteSearch, "field 'eteSearch'", EditText.class);
    // `img_clear` is both the `clearEteSearch` field (cast to ImageView) and the target of
    // `handleCleaSearhViewr`.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'clearEteSearch' and method 'handleCleaSearhViewr'");
    target.clearEteSearch = Utils.castView(view, R.id.img_clear, "field 'clearEteSearch'", ImageView.class);
    view7f09015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCleaSearhViewr();
      }
    });
    // Plain `findRequiredView` without a type argument returns a View, so these fields need no
    // cast.
    target.iviScanner = Utils.findRequiredView(source, R.id.iviScanner, "field 'iviScanner'");
    target.carContainer = Utils.findRequiredView(source, R.id.carContainer, "field 'carContainer'");
    target.tviProductCar = Utils.findRequiredViewAsType(source, R.id.tviProductCar, "field 'tviProductCar'", TextView.class);
    target.tviSizeCarShopping = Utils.findRequiredViewAsType(source, R.id.tviSizeCarShopping, "field 'tviSizeCarShopping'", TextView.class);
    target.tviSizeCar = Utils.findRequiredViewAsType(source, R.id.tviSizeCar, "field 'tviSizeCar'", TextView.class);
    target.rviProduct = Utils.findRequiredViewAsType(source, R.id.rviProduct, "field 'rviProduct'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tviMessage = Utils.findRequiredView(source, R.id.tviMessage, "field 'tviMessage'");
    target.tviSizeProduct = Utils.findRequiredViewAsType(source, R.id.tviSizeProduct, "field 'tviSizeProduct'", TextView.class);
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    target.tviTotalProduct = Utils.findRequiredViewAsType(source, R.id.tviTotalProduct, "field 'tviTotalProduct'", TextView.class);
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    // `closeConnected` takes the view as returned, with no cast, so the field is typed as View.
    view = Utils.findRequiredView(source, R.id.imgConnected, "field 'closeConnected' and method 'handleConnected'");
    target.closeConnected = view;
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnected();
      }
    });
    // Same pattern as `imgConnected`: the field `closeDisconnected` plus a debounced click to
    // `handleDisconnected`.
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "field 'closeDisconnected' and method 'handleDisconnected'");
    target.closeDisconnected = view;
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDisconnected();
      }
    });
    target.iviClearCar = Utils.findRequiredView(source, R.id.iviClearCar, "field 'iviClearCar'");
    // `iviChgMoney` is bound only for its click and has no fragment field, so `unbind` clears just
    // its listener.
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
    SuperSaleFastFragment target = this.target;
    // A second `unbind` call throws because `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMenu = null;
    target.eteSearch = null;
    target.clearEteSearch = null;
    target.iviScanner = null;
    target.carContainer = null;
    target.tviProductCar = null;
    target.tviSizeCarShopping = null;
    target.tviSizeCar = null;
    target.rviProduct = null;
    target.refreshLayout = null;
    target.tviMessage = null;
    target.tviSizeProduct = null;
    target.rlayLoading = null;
    target.tviTotalProduct = null;
    target.llaDisconnected = null;
    target.llaConnected = null;
    target.closeConnected = null;
    target.closeDisconnected = null;
    target.iviClearCar = null;

    // The listeners are removed in a different order from setup, but all four stored views are
    // detached and nulled.
    view7f09015f.setOnClickListener(null);
    view7f09015f = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
  }
}
