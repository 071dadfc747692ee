/*
 * Binds a DashboardFragment to the views under a source view: each view is looked up by id, stored
 * in the fragment's fields, and four of them are wired to fragment methods through debouncing
 * click listeners. The constructor runs on the UI thread once the layout exists, and `unbind`
 * later reverses every step. The four private view fields keep their own references to the
 * clickable views. Because of that, `unbind` can still detach their listeners after it has nulled
 * the target's fields. A second `unbind` call throws `IllegalStateException`.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidpagecontrol.PageControl;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.project.posandroid.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by `unbind`; a null value marks the bindings as already
   * released.
   */
  private DashboardFragment target;

  /**
   * This and the next three fields hold the views that got click listeners, so `unbind` can remove
   * those listeners without reading the target's fields.
   */
  private View view7f0901f7;

  private View view7f090120;

  private View view7f09015a;

  private View view7f090158;

  @UiThread
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is absent from `source`; the description string names
    // the field and method to report in that error.
    view = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer' and method 'handleOpenDrawer'");
    target.llaOpenDrawer = view;
    view7f0901f7 = view;
    // The debouncing listener collapses rapid repeated taps into a single `handleOpenDrawer` call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOpenDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabCalendar, "field 'fabCalendar' and method 'handleCalendar'");
    // `castView` fails with the field name if the view is not a FloatingActionButton; the uncast
    // view is what gets stored for listener removal.
    target.fabCalendar = Utils.castView(view, R.id.fabCalendar, "field 'fabCalendar'", FloatingActionButton.class);
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCalendar();
      }
    });
    target.rviDetailSlide = Utils.findRequiredViewAsType(source, R.id.rviDetailSlide, "field 'rviDetailSlide'", RecyclerView.class);
    target.messageDetail = Utils.findRequiredViewAsType(source, R.id.message_detail, "field 'messageDetail'", TextView.class);
    target.pageControl = Utils.findRequiredViewAsType(source, R.id.page_control, "field 'pageControl'", PageControl.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // The connected and disconnected banners are bound as plain Views with no type check, since
    // only their visibility is needed.
    target.disconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'disconnected'");
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "field 'closeDisconnected' and method 'closeDisconnect'");
    target.closeDisconnected = view;
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDisconnect();
      }
    });
    target.connected = Utils.findRequiredView(source, R.id.llaConnected, "field 'connected'");
    view = Utils.findRequiredView(source, R.id.imgConnected, "field 'closeConnected' and method 'closeConnect'");
    target.closeConnected = view;
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeConnect();
      }
    });
    target.mSelectorContainer = Utils.findRequiredView(source, R.id.warehouse_selector_container, "field 'mSelectorContainer'");
    target.mWarehouseSpinner = Utils.findRequiredViewAsType(source, R.id.warehouse_selector, "field 'mWarehouseSpinner'", Spinner.class);
    target.tviTitleDashboard = Utils.findRequiredViewAsType(source, R.id.tviTitleDashboard, "field 'tviTitleDashboard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    // Guards against double unbinding, which would otherwise hit null listener fields further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llaOpenDrawer = null;
    target.fabCalendar = null;
    target.rviDetailSlide = null;
    target.messageDetail = null;
    target.pageControl = null;
    target.pager = null;
    target.disconnected = null;
    target.closeDisconnected = null;
    target.connected = null;
    target.closeConnected = null;
    target.mSelectorContainer = null;
    target.mWarehouseSpinner = null;
    target.tviTitleDashboard = null;

    // Listeners are detached through the saved references because the matching target fields were
    // already nulled above.
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
  }
}
