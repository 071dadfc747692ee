/*
 * Binds the views of a ShoppingCarFuelStationActivity from one root view into 23 fields of that
 * activity, and wires two connection-status images to its handlers. When only the activity is
 * given, the root is the window decor view. Every lookup is required, so a layout without one of
 * these ids throws during construction, and the message names the field or method involved. unbind
 * reverses the work: it nulls all 23 fields, detaches both listeners and clears its own
 * references. A second unbind throws IllegalStateException because target is already null by then.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.project.posandroid.R;

public class ShoppingCarFuelStationActivity_ViewBinding implements Unbinder {
  private ShoppingCarFuelStationActivity target;

  /**
   * The two clickable views are held here rather than on the activity so unbind can detach their
   * listeners.
   */
  private View imgDisconnectedView;

  private View imgConnectedView;

  @UiThread
  public ShoppingCarFuelStationActivity_ViewBinding(
      ShoppingCarFuelStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCarFuelStationActivity_ViewBinding(
      final ShoppingCarFuelStationActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookups cast the found view and throw if its class differs. A layout change that swaps
    // a RecyclerView or Button for another widget fails here, not later.
    target.rviRequestProduct = Utils.findRequiredViewAsType(source, R.id.rviRequestProduct, "field 'rviRequestProduct'", RecyclerView.class);
    target.butRequestProduct = Utils.findRequiredViewAsType(source, R.id.butRequestProduct, "field 'butRequestProduct'", Button.class);
    // Untyped lookups assign a plain View. The matching activity fields must accept View.
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
    target.llaBackRequest = Utils.findRequiredView(source, R.id.llaBackRequest, "field 'llaBackRequest'");
    target.rviProduct = Utils.findRequiredViewAsType(source, R.id.rviProduct, "field 'rviProduct'", RecyclerView.class);
    target.tviSaleNote = Utils.findRequiredViewAsType(source, R.id.tviSaleNote, "field 'tviSaleNote'", TextView.class);
    target.tviBoleta = Utils.findRequiredViewAsType(source, R.id.tviBoleta, "field 'tviBoleta'", TextView.class);
    target.tviFactura = Utils.findRequiredViewAsType(source, R.id.tviFactura, "field 'tviFactura'", TextView.class);
    target.tviTitle = Utils.findRequiredViewAsType(source, R.id.tviTitle, "field 'tviTitle'", TextView.class);
    target.tviTitleRequest = Utils.findRequiredViewAsType(source, R.id.tviTitleRequest, "field 'tviTitleRequest'", TextView.class);
    target.iviClearCar = Utils.findRequiredView(source, R.id.iviClearCar, "field 'iviClearCar'");
    target.tviCharge = Utils.findRequiredViewAsType(source, R.id.tviCharge, "field 'tviCharge'", TextView.class);
    target.tviSale = Utils.findRequiredViewAsType(source, R.id.tviSale, "field 'tviSale'", TextView.class);
    target.tviCotizacion = Utils.findRequiredViewAsType(source, R.id.tviCotizacion, "field 'tviCotizacion'", TextView.class);
    // The id fab fills the field addProduct, so renaming either the id or the field means editing
    // this line too.
    target.addProduct = Utils.findRequiredViewAsType(source, R.id.fab, "field 'addProduct'", FloatingActionButton.class);
    // The id iviCancelarCotizacion fills the field iviCancelarCot. The names differ, so search by
    // id when changing the layout.
    target.iviCancelarCot = Utils.findRequiredView(source, R.id.iviCancelarCotizacion, "field 'iviCancelarCot'");
    // The id msj_disponibility fills msjDisponibility. The text in quotes is used only for error
    // messages.
    target.msjDisponibility = Utils.findRequiredViewAsType(source, R.id.msj_disponibility, "field 'msjDisponibility'", TextView.class);
    target.incRequestProduct = Utils.findRequiredView(source, R.id.incRequestProduct, "field 'incRequestProduct'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.iviChat = Utils.findRequiredView(source, R.id.iviChat, "field 'iviChat'");
    // Only these two views get click bindings. Every other bound view gets whatever listeners the
    // activity sets itself.
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
    imgDisconnectedView = view;
    // The debouncing listener drops a tap that lands while an earlier one is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDisconnected();
      }
    });
    // The handler is named handleConnectede, and the string and the call below both use that exact
    // spelling. A rename in the activity needs the same change here.
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnectede'");
    imgConnectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnectede();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarFuelStationActivity target = this.target;
    // target is checked and cleared before any field is touched, so a repeated call changes
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, so the activity keeps no references to views
    // after unbinding.
    target.rviRequestProduct = null;
    target.butRequestProduct = null;
    target.rlayLoading = null;
    target.llaBack = null;
    target.llaBackRequest = null;
    target.rviProduct = null;
    target.tviSaleNote = null;
    target.tviBoleta = null;
    target.tviFactura = null;
    target.tviTitle = null;
    target.tviTitleRequest = null;
    target.iviClearCar = null;
    target.tviCharge = null;
    target.tviSale = null;
    target.tviCotizacion = null;
    target.addProduct = null;
    target.iviCancelarCot = null;
    target.msjDisponibility = null;
    target.incRequestProduct = null;
    target.llaConnected = null;
    target.llaDisconnected = null;
    target.toolbar = null;
    target.iviChat = null;

    // Clearing the listeners drops the captured target that each anonymous listener still holds.
    imgDisconnectedView.setOnClickListener(null);
    imgDisconnectedView = null;
    imgConnectedView.setOnClickListener(null);
    imgConnectedView = null;
  }
}
