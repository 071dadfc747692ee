/*
 * Connects a NotificationFragment to its layout: the constructor fills nine view fields by id from
 * the root view and attaches debounced click listeners that route the clear-all, send-all and
 * select-all buttons to the fragment's handlers. unbind nulls those fields and removes the three
 * listeners. The kept target reference works as the bound flag, so each instance can be unbound
 * once.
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

public class NotificationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and rejects any later call.
   */
  private NotificationFragment target;

  /**
   * Each of the three View fields remembers one button so that unbind can detach its listener.
   */
  private View view2131296378;

  private View view2131296389;

  private View view2131296387;

  @UiThread
  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    this.target = target;

    View view;
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    target.rviNotification = Utils.findRequiredViewAsType(source, R.id.rviNotificationProduct, "field 'rviNotification'", RecyclerView.class);
    target.spnState = Utils.findRequiredViewAsType(source, R.id.spnState, "field 'spnState'", Spinner.class);
    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
    target.tviSizeProduct = Utils.findRequiredViewAsType(source, R.id.tviSizeProduct, "field 'tviSizeProduct'", TextView.class);
    target.tviTypeProduct = Utils.findRequiredViewAsType(source, R.id.tviTypeProduct, "field 'tviTypeProduct'", TextView.class);
    target.tviCount = Utils.findRequiredViewAsType(source, R.id.tviCantNotif, "field 'tviCount'", TextView.class);
    target.llaViewButtons = Utils.findRequiredView(source, R.id.llaViewButtons, "field 'llaViewButtons'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.butClearAll, "method 'handleClearAll'");
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClearAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.butSendAll, "method 'handleSendAll'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSendAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.butSelectAll, "method 'handleSelectAll'");
    view2131296387 = view;
    // Like the other two listeners, this one captures target, so it must be removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSelectAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    // Throws on a repeated unbind rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llaOpenDrawer = null;
    target.rviNotification = null;
    target.spnState = null;
    target.tviMessage = null;
    target.tviSizeProduct = null;
    target.tviTypeProduct = null;
    target.tviCount = null;
    target.llaViewButtons = null;
    target.refreshLayout = null;

    // Clearing the listeners releases the fragment captured by each anonymous listener.
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
