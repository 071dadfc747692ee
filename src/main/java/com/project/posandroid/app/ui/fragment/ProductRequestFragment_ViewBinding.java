/*
 * Connects a ProductRequestFragment to the views inside a layout root. The constructor looks up
 * fourteen views into the fragment's fields and gives five other views click listeners that call
 * the fragment's handler methods. unbind undoes both steps. Each lookup fails with an exception if
 * the id is not under source, and the description string names the field or method in that error.
 * The constructor is marked for the UI thread, and unbind may run only once per instance.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class ProductRequestFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields. Setting it to null is also how a second unbind
   * is detected.
   */
  private ProductRequestFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can remove the listener it was given.
   */
  private View cleanContainerView;

  private View rlaButtonTransferView;

  private View activityFilterProductView;

  private View imgDisconnectedView;

  private View imgConnectedView;

  @UiThread
  public ProductRequestFragment_ViewBinding(final ProductRequestFragment target, View source) {
    this.target = target;

    View view;
    // Casts the found view to RecyclerView. A view of another type under this id fails here, so a
    // layout mismatch is reported when the fragment binds and not later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtBadge = Utils.findRequiredViewAsType(source, R.id.tviProductCar, "field 'mTxtBadge'", TextView.class);
    target.mWarehouseSpinner = Utils.findRequiredViewAsType(source, R.id.warehouse_selector, "field 'mWarehouseSpinner'", Spinner.class);
    target.mOrderSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mOrderSpinner'", Spinner.class);
    target.mMessageNotSelected = Utils.findRequiredViewAsType(source, R.id.message_not_selected, "field 'mMessageNotSelected'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.llaLoading, "field 'mLoadingView'");
    target.mCountProduct = Utils.findRequiredViewAsType(source, R.id.ptf_count_products, "field 'mCountProduct'", TextView.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    target.llaContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'llaContainer'", LinearLayout.class);
    target.mViewCar = Utils.findRequiredView(source, R.id.iviCar, "field 'mViewCar'");
    target.mSearchField = Utils.findRequiredViewAsType(source, R.id.eteSearchProduct, "field 'mSearchField'", EditText.class);
    target.tviSizeTransfer = Utils.findRequiredView(source, R.id.tviSizeTransfer, "field 'tviSizeTransfer'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    // Looked up only to receive a click listener, so the description names the handler method
    // rather than a field.
    view = Utils.findRequiredView(source, R.id.cleanContainer, "method 'cleanTransfer'");
    cleanContainerView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been reset, so a quick double tap calls cleanTransfer once. The same pattern is used for the
    // four listeners below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlaButtonTransfer, "method 'openTransferProductSelected'");
    rlaButtonTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTransferProductSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_filter_product, "method 'openFilter'");
    activityFilterProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilter();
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
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    imgConnectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first. The null check makes a second unbind
    // throw instead of silently doing nothing.
    ProductRequestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTxtBadge = null;
    target.mWarehouseSpinner = null;
    target.mOrderSpinner = null;
    target.mMessageNotSelected = null;
    target.mLoadingView = null;
    target.mCountProduct = null;
    target.llaOpenDrawer = null;
    target.llaContainer = null;
    target.mViewCar = null;
    target.mSearchField = null;
    target.tviSizeTransfer = null;
    target.llaConnected = null;
    target.llaDisconnected = null;

    // Removing the listeners matters because each anonymous listener captures target. Leaving them
    // attached would keep the fragment reachable from the views after unbinding.
    cleanContainerView.setOnClickListener(null);
    cleanContainerView = null;
    rlaButtonTransferView.setOnClickListener(null);
    rlaButtonTransferView = null;
    activityFilterProductView.setOnClickListener(null);
    activityFilterProductView = null;
    imgDisconnectedView.setOnClickListener(null);
    imgDisconnectedView = null;
    imgConnectedView.setOnClickListener(null);
    imgConnectedView = null;
  }
}
