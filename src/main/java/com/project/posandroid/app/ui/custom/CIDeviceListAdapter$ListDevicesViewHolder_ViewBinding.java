/*
 * Binds a device row holder's two text fields by id from its item view, and clears them again on
 * unbind.
 */
package com.project.posandroid.app.ui.custom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class CIDeviceListAdapter$ListDevicesViewHolder_ViewBinding implements Unbinder {
  private CIDeviceListAdapter.ListDevicesViewHolder target;

  @UiThread
  public CIDeviceListAdapter$ListDevicesViewHolder_ViewBinding(
      CIDeviceListAdapter.ListDevicesViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not a TextView, and the quoted text
    // names the field in that error.
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviTarget = Utils.findRequiredViewAsType(source, R.id.tviTarget, "field 'tviTarget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CIDeviceListAdapter.ListDevicesViewHolder target = this.target;
    // A second unbind fails at this point instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviName = null;
    target.tviTarget = null;
  }
}
