/*
 * Wires the print button of a DeviceListActivity so that a click calls its doDiscovery method, and
 * removes that listener on unbind.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
  private DeviceListActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View butPrintView;

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceListActivity_ViewBinding(final DeviceListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.but_print, "method 'doDiscovery'");
    butPrintView = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so
    // quick repeated taps do not start discovery twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDiscovery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity, so
    // the button no longer calls into it.
    butPrintView.setOnClickListener(null);
    butPrintView = null;
  }
}
