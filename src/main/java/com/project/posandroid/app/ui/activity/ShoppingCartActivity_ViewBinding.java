/*
 * Finds the shopping cart screen's widgets under a root view and stores them in fields of a
 * ShoppingCartActivity, using Butter Knife lookups. It also attaches click listeners to two images
 * that call the activity's connection handlers. The constructor must run on the UI thread after
 * the layout exists, because each lookup throws when an id is missing or a view has the wrong
 * class. The fields and listeners stay in place until unbind clears them, and unbind may run only
 * once.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.project.posandroid.R;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can null the activity's fields; the first unbind sets it to null, which is
   * how a repeated call is detected.
   */
  private ShoppingCartActivity target;

  /**
   * Kept so unbind can remove the listener on imgDisconnected, whose anonymous class holds the
   * activity.
   */
  private View view7f09015a;

  private View view7f090158;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view is not the given class. If the layout swaps, say, this RecyclerView for another
    // widget, the failure surfaces here rather than at first use.
    target.rviRequestProduct = Utils.findRequiredViewAsType(source, R.id.rviRequestProduct, "field 'rviRequestProduct'", RecyclerView.class);
    target.butRequestProduct = Utils.findRequiredViewAsType(source, R.id.butRequestProduct, "field 'butRequestProduct'", Button.class);
    // The plain findRequiredView variant checks only that the id exists, so these fields accept
    // any View subclass.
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
    // The floating action button with id fab is stored in addProduct, so renaming either the id or
    // the field must keep this pairing.
    target.addProduct = Utils.findRequiredViewAsType(source, R.id.fab, "field 'addProduct'", FloatingActionButton.class);
    target.iviCancelarCot = Utils.findRequiredView(source, R.id.iviCancelarCotizacion, "field 'iviCancelarCot'");
    target.msjDisponibility = Utils.findRequiredViewAsType(source, R.id.msj_disponibility, "field 'msjDisponibility'", TextView.class);
    target.incRequestProduct = Utils.findRequiredView(source, R.id.incRequestProduct, "field 'incRequestProduct'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.iviChat = Utils.findRequiredViewAsType(source, R.id.iviChat, "field 'iviChat'", ImageView.class);
    // The description names the handler method, so a missing imgDisconnected reports which click
    // binding failed.
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
    view7f09015a = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap calls handleDisconnected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor parameter, not this.target, so clearing
        // this.target alone would not stop these calls.
        target.handleDisconnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnectede'");
    view7f090158 = view;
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
    ShoppingCartActivity target = this.target;
    // Throws instead of silently succeeding, because the first call already cleared target.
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
    target.iviChat = null;

    // Detaching the listeners drops the references the views keep to the activity through the
    // captured target. Both fields are non-null here, since construction assigns them before
    // returning.
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
  }
}
