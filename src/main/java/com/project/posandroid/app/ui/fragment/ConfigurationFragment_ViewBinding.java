/*
 * Binds ConfigurationFragment's four view fields from a root view by id and fails with
 * IllegalStateException if any of them is missing. spnTypeDocumtn is looked up under the
 * spnTypePayment id. unbind nulls the fields again, and because target is cleared on the first
 * call, a second unbind throws.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class ConfigurationFragment_ViewBinding implements Unbinder {
  private ConfigurationFragment target;

  @UiThread
  public ConfigurationFragment_ViewBinding(ConfigurationFragment target, View source) {
    this.target = target;

    target.rviProduct = Utils.findRequiredViewAsType(source, R.id.rviProduct, "field 'rviProduct'", RecyclerView.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    target.spnDay = Utils.findRequiredViewAsType(source, R.id.spnDay, "field 'spnDay'", Spinner.class);
    target.spnTypeDocumtn = Utils.findRequiredViewAsType(source, R.id.spnTypePayment, "field 'spnTypeDocumtn'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigurationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviProduct = null;
    target.llaOpenDrawer = null;
    target.spnDay = null;
    target.spnTypeDocumtn = null;
  }
}
