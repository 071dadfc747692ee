/*
 * Fills the single flaContent field of a CustomerAdapter.LoadingVH from its row view and sets it
 * back to null on unbind.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class CustomerAdapter$LoadingVH_ViewBinding implements Unbinder {
  private CustomerAdapter.LoadingVH target;

  @UiThread
  public CustomerAdapter$LoadingVH_ViewBinding(CustomerAdapter.LoadingVH target, View source) {
    this.target = target;

    // The lookup throws when the inflated footer layout has no view with this id.
    target.flaContent = Utils.findRequiredView(source, R.id.flaContent, "field 'flaContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAdapter.LoadingVH target = this.target;
    // The target is dropped on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flaContent = null;
  }
}
