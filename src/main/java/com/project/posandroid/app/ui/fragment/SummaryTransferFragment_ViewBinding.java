/*
 * Connects `SummaryTransferFragment`'s annotated fields to the views of its inflated layout, and
 * routes clicks on `tviDate` to `handleOpenCalendar`. The constructor does the binding, and
 * `unbind` reverses it by nulling every field and detaching the click listener.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class SummaryTransferFragment_ViewBinding implements Unbinder {
  private SummaryTransferFragment target;

  /**
   * Keeps the clickable date view so `unbind` can remove its listener after the fragment's field
   * is nulled.
   */
  private View view7f090383;

  @UiThread
  public SummaryTransferFragment_ViewBinding(final SummaryTransferFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is absent from `source` or the view
    // has the wrong type, so layout and field must stay in step.
    target.tviSizeProduct = Utils.findRequiredViewAsType(source, R.id.tviSizeProduct, "field 'tviSizeProduct'", TextView.class);
    // The `tviDate` view serves both as the `dateFilter` field and as the click target. The
    // debouncing listener suppresses rapid repeated clicks, so one tap opens one picker.
    view = Utils.findRequiredView(source, R.id.tviDate, "field 'dateFilter' and method 'handleOpenCalendar'");
    target.dateFilter = Utils.castView(view, R.id.tviDate, "field 'dateFilter'", TextView.class);
    view7f090383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOpenCalendar();
      }
    });
    target.spnState = Utils.findRequiredViewAsType(source, R.id.spnState, "field 'spnState'", Spinner.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    target.rviNotificationProduct = Utils.findRequiredViewAsType(source, R.id.rviNotificationProduct, "field 'rviNotificationProduct'", RecyclerView.class);
    target.tviTransferAceptadas = Utils.findRequiredViewAsType(source, R.id.tviTransferAceptadas, "field 'tviTransferAceptadas'", TextView.class);
    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryTransferFragment target = this.target;
    // `unbind` may run only once; a second call finds `target` already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviSizeProduct = null;
    target.dateFilter = null;
    target.spnState = null;
    target.llaOpenDrawer = null;
    target.rviNotificationProduct = null;
    target.tviTransferAceptadas = null;
    target.tviMessage = null;

    // Clearing the listener drops the view's reference to the fragment through the anonymous click
    // handler.
    view7f090383.setOnClickListener(null);
    view7f090383 = null;
  }
}
