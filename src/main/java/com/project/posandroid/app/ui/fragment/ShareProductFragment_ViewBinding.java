/*
 * Connects a ShareProductFragment to its layout. The constructor looks up ten required views and
 * stores them in the fragment's fields, throwing if any id is missing or a view has the wrong
 * type. It attaches debounced click listeners that forward taps on the clean and filter buttons to
 * cleanTransfer and openFilter. Those two views are kept here so unbind can detach their listeners
 * after nulling the fragment's fields. unbind works only once: a second call throws because target
 * is already null.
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

public class ShareProductFragment_ViewBinding implements Unbinder {
  private ShareProductFragment target;

  /**
   * The clean button has no fragment field. This reference exists only so unbind can remove its
   * listener.
   */
  private View cleanContainerView;

  private View activityFilterProductView;

  @UiThread
  public ShareProductFragment_ViewBinding(final ShareProductFragment target, View source) {
    this.target = target;

    // The description string only labels the error thrown when the view is missing or is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtBadge = Utils.findRequiredViewAsType(source, R.id.tviProductCar, "field 'mTxtBadge'", TextView.class);
    target.mOrderSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mOrderSpinner'", Spinner.class);
    target.mMessageNotSelected = Utils.findRequiredViewAsType(source, R.id.message_not_selected, "field 'mMessageNotSelected'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.llaLoading, "field 'mLoadingView'");
    target.mCountProduct = Utils.findRequiredViewAsType(source, R.id.ptf_count_products, "field 'mCountProduct'", TextView.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    target.llaContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'llaContainer'", LinearLayout.class);
    target.mViewCar = Utils.findRequiredView(source, R.id.iviCar, "field 'mViewCar'");
    target.mSearchField = Utils.findRequiredViewAsType(source, R.id.eteSearchProduct, "field 'mSearchField'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cleanContainer, "method 'cleanTransfer'");
    cleanContainerView = view;
    // Repeat taps that arrive before clicks are re-enabled are dropped, so one burst of taps
    // clears the transfer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_filter_product, "method 'openFilter'");
    activityFilterProductView = view;
    // openFilter itself returns without action when the list is empty, so this listener may do
    // nothing.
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
    ShareProductFragment target = this.target;
    // Checking and then nulling target makes a repeated unbind call fail here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTxtBadge = null;
    target.mOrderSpinner = null;
    target.mMessageNotSelected = null;
    target.mLoadingView = null;
    target.mCountProduct = null;
    target.llaOpenDrawer = null;
    target.llaContainer = null;
    target.mViewCar = null;
    target.mSearchField = null;

    // Detaching the listener drops its hold on the fragment. Nulling the field then releases the
    // view from this object.
    cleanContainerView.setOnClickListener(null);
    cleanContainerView = null;
    activityFilterProductView.setOnClickListener(null);
    activityFilterProductView = null;
  }
}
