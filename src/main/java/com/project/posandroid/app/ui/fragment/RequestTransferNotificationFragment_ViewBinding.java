/*
 * Binds RequestTransferNotificationFragment's list and drawer-button fields to the views found in
 * the inflated layout. On unbind it clears both fields and its own reference to the fragment.
 * Because that reference is nulled on the first call, a second unbind throws
 * IllegalStateException.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class RequestTransferNotificationFragment_ViewBinding implements Unbinder {
  private RequestTransferNotificationFragment target;

  @UiThread
  public RequestTransferNotificationFragment_ViewBinding(RequestTransferNotificationFragment target,
      View source) {
    this.target = target;

    target.rviProduct = Utils.findRequiredViewAsType(source, R.id.rviProduct, "field 'rviProduct'", RecyclerView.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestTransferNotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviProduct = null;
    target.llaOpenDrawer = null;
  }
}
