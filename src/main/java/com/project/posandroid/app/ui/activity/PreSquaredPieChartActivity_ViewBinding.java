/*
 * Binds the pie chart screen's views into the activity's fields and wires three click targets to
 * its handler methods, then undoes both on unbind. Views that carry a click listener are also kept
 * in this object's own fields, because unbind must detach their listeners after the activity's
 * references are gone. Two of them have no activity field at all and exist here only as click
 * sources.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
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

public class PreSquaredPieChartActivity_ViewBinding implements Unbinder {
  private PreSquaredPieChartActivity target;

  /**
   * Held only so that unbind can remove the listener set in the constructor.
   */
  private View butPrintView;

  private View imgConnectedView;

  private View imgDisconnectedView;

  @UiThread
  public PreSquaredPieChartActivity_ViewBinding(PreSquaredPieChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreSquaredPieChartActivity_ViewBinding(final PreSquaredPieChartActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view before its reference is stored.
    View view;

    target.rviProduct = Utils.findRequiredViewAsType(source, R.id.rviProduct, "field 'rviProduct'", RecyclerView.class);
    target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.llayoutGraphic = Utils.findRequiredView(source, R.id.llayout_graphic, "field 'llayoutGraphic'");
    target.llayoutText = Utils.findRequiredView(source, R.id.llayoutText, "field 'llayoutText'");
    target.llaNoData = Utils.findRequiredView(source, R.id.llayout_not_data, "field 'llaNoData'");
    target.llaBarProduct = Utils.findRequiredView(source, R.id.llaBarProduct, "field 'llaBarProduct'");
    // The total text field is taken from the view whose ID is editText.
    target.tviTotal = Utils.findRequiredViewAsType(source, R.id.editText, "field 'tviTotal'", TextView.class);
    // The print button is both a field on the activity and the source of handlePrint clicks, so
    // the description names both for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.butPrint, "field 'butPrint' and method 'handlePrint'");
    target.butPrint = view;
    butPrintView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlePrint();
      }
    });
    target.llaMessage = Utils.findRequiredView(source, R.id.llayout_msj3, "field 'llaMessage'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.tviTotalMercancia = Utils.findRequiredViewAsType(source, R.id.tviTotalMercancia, "field 'tviTotalMercancia'", TextView.class);
    target.rviItemChart = Utils.findRequiredViewAsType(source, R.id.rviItemChart, "field 'rviItemChart'", RecyclerView.class);
    target.llaContentAllCategory = Utils.findRequiredView(source, R.id.llaContentAllCategory, "field 'llaContentAllCategory'");
    target.spnTypePayment = Utils.findRequiredViewAsType(source, R.id.spnTypePayment, "field 'spnTypePayment'", Spinner.class);
    // imgConnected and imgDisconnected are looked up only to attach handlers; the activity keeps
    // no field for them.
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    imgConnectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnected();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PreSquaredPieChartActivity target = this.target;
    // Guards against unbinding twice, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviProduct = null;
    target.llaBack = null;
    target.pieChart = null;
    target.llayoutGraphic = null;
    target.llayoutText = null;
    target.llaNoData = null;
    target.llaBarProduct = null;
    target.tviTotal = null;
    target.butPrint = null;
    target.llaMessage = null;
    target.llaConnected = null;
    target.llaDisconnected = null;
    target.tviTotalMercancia = null;
    target.rviItemChart = null;
    target.llaContentAllCategory = null;
    target.spnTypePayment = null;

    // Listeners are removed through the views held here, because the activity's butPrint was
    // nulled above and the two image views were never stored on it.
    butPrintView.setOnClickListener(null);
    butPrintView = null;
    imgConnectedView.setOnClickListener(null);
    imgConnectedView = null;
    imgDisconnectedView.setOnClickListener(null);
    imgDisconnectedView = null;
  }
}
