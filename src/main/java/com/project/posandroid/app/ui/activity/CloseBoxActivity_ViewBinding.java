/*
 * Connects the view fields of CloseBoxActivity to views in its layout by id. It also attaches
 * debounced click handlers for printing, closing the box, printing a copy, and the connected and
 * disconnected icons. Each clickable view is also kept in a private field of this binding so that
 * unbind can detach its listener. The constructor must run after the layout is set. Unbind nulls
 * every field and listener and throws if called a second time.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.project.posandroid.R;

public class CloseBoxActivity_ViewBinding implements Unbinder {
  private CloseBoxActivity target;

  /**
   * These views are held here because imgConnected and imgDisconnected have no field on the
   * activity, so these are the only references unbind has to them.
   */
  private View butPrintClick;
  private View tviCloseBoxClick;
  private View butToolbarPrintClick;
  private View imgConnectedClick;
  private View imgDisconnectedClick;

  @UiThread
  public CloseBoxActivity_ViewBinding(CloseBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseBoxActivity_ViewBinding(final CloseBoxActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a click handler.
    View view;
    target.rviProduct = Utils.findRequiredViewAsType(source, R.id.rviProduct, "field 'rviProduct'", RecyclerView.class);
    // Bound as a plain View with no type check, so any view with this id is accepted.
    target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.spnTypePayment = Utils.findRequiredViewAsType(source, R.id.spnTypePayment, "field 'spnTypePayment'", Spinner.class);
    target.llayoutGraphic = Utils.findRequiredView(source, R.id.llayout_graphic, "field 'llayoutGraphic'");
    target.llayoutText = Utils.findRequiredView(source, R.id.llayoutText, "field 'llayoutText'");
    target.llaNoData = Utils.findRequiredView(source, R.id.llayout_not_data, "field 'llaNoData'");
    target.filterCloseBox = Utils.findRequiredView(source, R.id.filterCloseBox, "field 'filterCloseBox'");
    target.llaBarProduct = Utils.findRequiredView(source, R.id.llaBarProduct, "field 'llaBarProduct'");
    // The error message names both the field and the handler, since this single view serves both.
    view = Utils.findRequiredView(source, R.id.butPrint, "field 'butPrint' and method 'handlePrint'");
    target.butPrint = view;
    butPrintClick = view;
    // The debouncing listener ignores clicks that come in before the main thread has finished with
    // the previous one, so a quick double tap prints only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlePrint();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvi_close_box, "field 'tviCloseBox' and method 'handleCloseBox'");
    // castView checks that the view is a TextView and names the field if it is not. The uncast
    // view is the one that gets the listener.
    target.tviCloseBox = Utils.castView(view, R.id.tvi_close_box, "field 'tviCloseBox'", TextView.class);
    tviCloseBoxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCloseBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.butToolbarPrint, "field 'butToolbarPrint' and method 'printCopyCloseBox'");
    // Same pattern as tviCloseBox, but the view must be an ImageView.
    target.butToolbarPrint = Utils.castView(view, R.id.butToolbarPrint, "field 'butToolbarPrint'", ImageView.class);
    butToolbarPrintClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printCopyCloseBox();
      }
    });
    target.llaMessage = Utils.findRequiredView(source, R.id.llayout_msj3, "field 'llaMessage'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.tviTotalMercancia = Utils.findRequiredViewAsType(source, R.id.tviTotalMercancia, "field 'tviTotalMercancia'", TextView.class);
    target.tviActualCurrency = Utils.findRequiredViewAsType(source, R.id.tviActualCurrency, "field 'tviActualCurrency'", TextView.class);
    target.rviItemChart = Utils.findRequiredViewAsType(source, R.id.rviItemChart, "field 'rviItemChart'", RecyclerView.class);
    target.llaContentAllCategory = Utils.findRequiredView(source, R.id.llaContentAllCategory, "field 'llaContentAllCategory'");
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    // Bound only for its click. The activity keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    imgConnectedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
    imgDisconnectedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDisconnected();
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind must call this one, or these views and
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    CloseBoxActivity target = this.target;
    // Target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviProduct = null;
    target.llaBack = null;
    target.pieChart = null;
    target.spnTypePayment = null;
    target.llayoutGraphic = null;
    target.llayoutText = null;
    target.llaNoData = null;
    target.filterCloseBox = null;
    target.llaBarProduct = null;
    target.butPrint = null;
    target.tviCloseBox = null;
    target.butToolbarPrint = null;
    target.llaMessage = null;
    target.llaConnected = null;
    target.llaDisconnected = null;
    target.tviTotalMercancia = null;
    target.tviActualCurrency = null;
    target.rviItemChart = null;
    target.llaContentAllCategory = null;
    target.rlayLoading = null;

    // Each anonymous listener holds the activity through the captured target. Removing the
    // listeners keeps the views from holding on to it after unbind.
    butPrintClick.setOnClickListener(null);
    butPrintClick = null;
    tviCloseBoxClick.setOnClickListener(null);
    tviCloseBoxClick = null;
    butToolbarPrintClick.setOnClickListener(null);
    butToolbarPrintClick = null;
    imgConnectedClick.setOnClickListener(null);
    imgConnectedClick = null;
    imgDisconnectedClick.setOnClickListener(null);
    imgDisconnectedClick = null;
  }
}
