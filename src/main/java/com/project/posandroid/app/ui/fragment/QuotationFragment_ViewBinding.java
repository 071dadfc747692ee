/*
 * Wires a QuotationFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the fragment's fields. It also attaches debounced click listeners that
 * forward taps on the date label and the two connection icons to the fragment's handleCalendar,
 * handleConnected and handleDisconnected. The three clickable views are kept in this object as
 * well, so unbind can detach their listeners. unbind clears the fragment's view fields, and a
 * second call throws IllegalStateException.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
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

public class QuotationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private QuotationFragment target;

  /**
   * Kept only so unbind can remove the listener from the date label; the same view is also stored
   * in target.tviDate.
   */
  private View view2131297155;

  private View view2131296600;

  private View view2131296602;

  @UiThread
  public QuotationFragment_ViewBinding(final QuotationFragment target, View source) {
    this.target = target;

    View view;
    target.rlTypeDocument = Utils.findRequiredViewAsType(source, R.id.rlTypeDocument, "field 'rlTypeDocument'", RelativeLayout.class);
    target.rviSales = Utils.findRequiredViewAsType(source, R.id.rviSales, "field 'rviSales'", RecyclerView.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    // One lookup serves both the field and the click handler: the view is found once, cast to
    // TextView for the field, and reused for the listener. The description string names both uses
    // in the failure message for a missing id.
    view = Utils.findRequiredView(source, R.id.tviDate, "field 'tviDate' and method 'handleCalendar'");
    target.tviDate = Utils.castView(view, R.id.tviDate, "field 'tviDate'", TextView.class);
    view2131297155 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap reaches handleCalendar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCalendar();
      }
    });
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.spnTypePayment = Utils.findRequiredViewAsType(source, R.id.spnTypePayment, "field 'spnTypePayment'", Spinner.class);
    target.tviTotal = Utils.findRequiredViewAsType(source, R.id.tviTotal, "field 'tviTotal'", TextView.class);
    target.tviSizeProduct = Utils.findRequiredViewAsType(source, R.id.tviSizeProduct, "field 'tviSizeProduct'", TextView.class);
    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srlList, "field 'srlList'", SwipeRefreshLayout.class);
    // imgConnected and imgDisconnected have no fields in the fragment. Only their listeners are
    // bound, so these views are referenced only from this object.
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
    view2131296602 = view;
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
    QuotationFragment target = this.target;
    // The target is cleared right after this check, so a second unbind finds null and throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTypeDocument = null;
    target.rviSales = null;
    target.llaOpenDrawer = null;
    target.tviDate = null;
    target.textView6 = null;
    target.spnTypePayment = null;
    target.tviTotal = null;
    target.tviSizeProduct = null;
    target.tviMessage = null;
    target.llaDisconnected = null;
    target.llaConnected = null;
    target.srlList = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture target.
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
  }
}
