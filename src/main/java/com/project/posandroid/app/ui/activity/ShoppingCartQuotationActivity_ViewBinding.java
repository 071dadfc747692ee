/*
 * Finds the quotation cart screen's widgets under a root view and stores them in fields of a
 * ShoppingCartQuotationActivity. It uses the same ids as the regular cart binding, minus the chat
 * icon. Two images get click listeners that call the activity's connection handlers. Construction
 * must run on the UI thread once the layout exists, and a missing id or wrong widget class aborts
 * it with an exception. A single unbind later nulls the fields and detaches the listeners.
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

public class ShoppingCartQuotationActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: non-null until the first unbind, null afterwards.
   */
  private ShoppingCartQuotationActivity target;

  /**
   * Retained so unbind can detach the imgDisconnected listener.
   */
  private View view7f09015a;

  /**
   * Retained so unbind can detach the imgConnected listener.
   */
  private View view7f090158;

  @UiThread
  public ShoppingCartQuotationActivity_ViewBinding(ShoppingCartQuotationActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartQuotationActivity_ViewBinding(final ShoppingCartQuotationActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with the field named in the message, and a view of
    // the wrong class throws as well. Because of this, none of these fields is ever left null
    // after a successful construction.
    target.rviRequestProduct = Utils.findRequiredViewAsType(source, R.id.rviRequestProduct, "field 'rviRequestProduct'", RecyclerView.class);
    target.butRequestProduct = Utils.findRequiredViewAsType(source, R.id.butRequestProduct, "field 'butRequestProduct'", Button.class);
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
    // The id fab maps to the field addProduct, so the layout id and the field name differ on
    // purpose.
    target.addProduct = Utils.findRequiredViewAsType(source, R.id.fab, "field 'addProduct'", FloatingActionButton.class);
    target.iviCancelarCot = Utils.findRequiredView(source, R.id.iviCancelarCotizacion, "field 'iviCancelarCot'");
    target.msjDisponibility = Utils.findRequiredViewAsType(source, R.id.msj_disponibility, "field 'msjDisponibility'", TextView.class);
    target.incRequestProduct = Utils.findRequiredView(source, R.id.incRequestProduct, "field 'incRequestProduct'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    // No iviChat lookup happens here, so the activity's layout is not required to contain that id.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // Bound after all fields, so if an earlier lookup throws, no listener is ever attached.
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
    view7f09015a = view;
    // The debouncing listener collapses clicks that land before its main-thread re-enable runs
    // into a single handleDisconnected call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDisconnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnectede'");
    view7f090158 = view;
    // The handler name handleConnectede must match the activity's method exactly, because the call
    // is a direct method invocation.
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
    ShoppingCartQuotationActivity target = this.target;
    // A repeated unbind fails loudly instead of nulling an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The listeners keep the activity reachable through the captured target, so detaching them is
    // what releases it from the views.
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
  }
}
