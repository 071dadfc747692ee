/*
 * Fills DetailSalesActivity's eleven view fields from its layout and attaches one debounced click
 * handler. The handler sits on the printer view and calls handlePrinterTicket. unbind nulls the
 * fields and removes that listener, and may run only once.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class DetailSalesActivity_ViewBinding implements Unbinder {
  private DetailSalesActivity target;

  /**
   * Kept only so that unbind can detach the printer view's click listener.
   */
  private View llaPrinterClickView;

  @UiThread
  public DetailSalesActivity_ViewBinding(DetailSalesActivity target) {
    // Searches the activity's whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailSalesActivity_ViewBinding(final DetailSalesActivity target, View source) {
    this.target = target;

    View view;
    target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
    target.rviSalesProduct = Utils.findRequiredViewAsType(source, R.id.rviSalesProduct, "field 'rviSalesProduct'", RecyclerView.class);
    target.tviSizeProduct = Utils.findRequiredViewAsType(source, R.id.tviSizeProduct, "field 'tviSizeProduct'", TextView.class);
    target.tviDetailDiscount = Utils.findRequiredViewAsType(source, R.id.tviDetailDiscount, "field 'tviDetailDiscount'", TextView.class);
    target.tviDetailClient = Utils.findRequiredViewAsType(source, R.id.tviDetailClient, "field 'tviDetailClient'", TextView.class);
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    target.tviTitle = Utils.findRequiredViewAsType(source, R.id.tviTitle, "field 'tviTitle'", TextView.class);
    // Looked up untyped first so the same view can be cast to LinearLayout and also get the
    // listener.
    view = Utils.findRequiredView(source, R.id.llaPrinter, "field 'llaPrinter' and method 'handlePrinterTicket'");
    target.llaPrinter = Utils.castView(view, R.id.llaPrinter, "field 'llaPrinter'", LinearLayout.class);
    llaPrinterClickView = view;
    // Rapid repeat taps are ignored, so one double tap does not start two print requests through
    // handlePrinterTicket.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlePrinterTicket();
      }
    });
    // The email, Sunat and share views get no listener here; any click handling for them belongs
    // to the activity.
    target.llaEmail = Utils.findRequiredViewAsType(source, R.id.llaEmail, "field 'llaEmail'", LinearLayout.class);
    target.llaSunat = Utils.findRequiredViewAsType(source, R.id.llaSunat, "field 'llaSunat'", LinearLayout.class);
    target.butShare = Utils.findRequiredView(source, R.id.butShare, "field 'butShare'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailSalesActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llaBack = null;
    target.rviSalesProduct = null;
    target.tviSizeProduct = null;
    target.tviDetailDiscount = null;
    target.tviDetailClient = null;
    target.rlayLoading = null;
    target.tviTitle = null;
    target.llaPrinter = null;
    target.llaEmail = null;
    target.llaSunat = null;
    target.butShare = null;

    // The listener captures target, so clearing it keeps the printer view from referencing the
    // activity.
    llaPrinterClickView.setOnClickListener(null);
    llaPrinterClickView = null;
  }
}
