/*
 * Connects a SalesFragment to the views inside its inflated layout. The constructor looks up each
 * required view, stores it in the matching fragment field, and attaches debounced click listeners
 * that forward taps on the date, connected and disconnected views to handleCalendar,
 * handleConnected and handleDisconnected. The three clicked views are also kept in this object's
 * own fields so that unbind can detach their listeners later. The constructor must run once with
 * the fragment's root view, and unbind once after that. A second unbind throws.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class SalesFragment_ViewBinding implements Unbinder {
  private SalesFragment target;

  /**
   * Kept only so unbind can remove the date listener. The fragment's tviDate field is nulled there
   * too, so the fragment's copy of the view cannot be used for this.
   */
  private View tviDateView;

  private View imgConnectedView;

  private View imgDisconnectedView;

  @UiThread
  public SalesFragment_ViewBinding(final SalesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // RecyclerView. The quoted description is only used in that error message.
    target.rviSales = Utils.findRequiredViewAsType(source, R.id.rviSales, "field 'rviSales'", RecyclerView.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    View view;
    // tviDate is both a field and a click target, so it is looked up once with a description
    // covering both uses and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tviDate, "field 'tviDate' and method 'handleCalendar'");
    target.tviDate = Utils.castView(view, R.id.tviDate, "field 'tviDate'", TextView.class);
    tviDateView = view;
    // The debouncing listener ignores a further click that arrives before clicks are re-enabled,
    // so a quick double tap calls handleCalendar only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCalendar();
      }
    });
    target.spnTypePayment = Utils.findRequiredViewAsType(source, R.id.spnTypePayment, "field 'spnTypePayment'", Spinner.class);
    target.tviTotal = Utils.findRequiredViewAsType(source, R.id.tviTotal, "field 'tviTotal'", TextView.class);
    target.tviSizeProduct = Utils.findRequiredViewAsType(source, R.id.tviSizeProduct, "field 'tviSizeProduct'", TextView.class);
    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srlList, "field 'srlList'", SwipeRefreshLayout.class);
    // imgConnected has no fragment field. It is looked up only to receive the click listener.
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
    SalesFragment target = this.target;
    // Reading target into a local and then nulling the field means a repeated unbind call hits
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviSales = null;
    target.llaOpenDrawer = null;
    target.tviDate = null;
    target.spnTypePayment = null;
    target.tviTotal = null;
    target.tviSizeProduct = null;
    target.tviMessage = null;
    target.llaDisconnected = null;
    target.llaConnected = null;
    target.srlList = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment. Nulling the
    // stored views releases them from this object.
    tviDateView.setOnClickListener(null);
    tviDateView = null;
    imgConnectedView.setOnClickListener(null);
    imgConnectedView = null;
    imgDisconnectedView.setOnClickListener(null);
    imgDisconnectedView = null;
  }
}
