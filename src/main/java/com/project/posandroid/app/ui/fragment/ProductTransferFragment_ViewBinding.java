/*
 * Looks up ten views in a ProductTransferFragment's layout and stores them in the fragment's
 * fields, then makes three more views call fragment methods when tapped. The constructor does all
 * the lookups and listener wiring in one pass over the source view. unbind undoes that work: it
 * clears the fragment's view fields and detaches the three click listeners, and it may run only
 * once for each binding.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ProductTransferFragment_ViewBinding implements Unbinder {
  private ProductTransferFragment target;

  /**
   * This view is held here because the fragment has no field for it, and unbind needs it to detach
   * the listener; the next two fields hold views for the same reason.
   */
  private View cleanContainerView;

  private View rlaButtonTransferView;

  private View activityFilterProductView;

  @UiThread
  public ProductTransferFragment_ViewBinding(final ProductTransferFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with a message naming the field, when the id is missing from source or
    // the view has another type, so the layout must contain every one of these ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtBadge = Utils.findRequiredViewAsType(source, R.id.tviProductCar, "field 'mTxtBadge'", TextView.class);
    target.mOrderSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mOrderSpinner'", Spinner.class);
    target.mMessageNotSelected = Utils.findRequiredViewAsType(source, R.id.message_not_selected, "field 'mMessageNotSelected'", TextView.class);
    target.mCountProduct = Utils.findRequiredViewAsType(source, R.id.ptf_count_products, "field 'mCountProduct'", TextView.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    target.mSearchField = Utils.findRequiredViewAsType(source, R.id.eteSearchProduct, "field 'mSearchField'", EditText.class);
    target.tviSizeTransfer = Utils.findRequiredViewAsType(source, R.id.tviSizeTransfer, "field 'tviSizeTransfer'", TextView.class);
    target.iviScanner = Utils.findRequiredViewAsType(source, R.id.iviScanner, "field 'iviScanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cleanContainer, "method 'cleanTransfer'");
    cleanContainerView = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced tap is still
    // pending, so a quick double tap calls cleanTransfer only once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and this.target is cleared first, so a second unbind call
    // hits the null check and throws instead of clearing fields twice.
    ProductTransferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mTxtBadge = null;
    target.mOrderSpinner = null;
    target.mMessageNotSelected = null;
    target.mCountProduct = null;
    target.llaOpenDrawer = null;
    target.mSearchField = null;
    target.tviSizeTransfer = null;
    target.iviScanner = null;

    // Each listener captures the fragment, so removing the listeners stops these views from
    // keeping the fragment reachable.
    cleanContainerView.setOnClickListener(null);
    cleanContainerView = null;
    rlaButtonTransferView.setOnClickListener(null);
    rlaButtonTransferView = null;
    activityFilterProductView.setOnClickListener(null);
    activityFilterProductView = null;
  }
}
