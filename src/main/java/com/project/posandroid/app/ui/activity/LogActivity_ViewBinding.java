/*
 * Binds LogActivity's tviLog from the root view and throws if it is missing or is not a TextView.
 * unbind clears it and works only once; a second call throws IllegalStateException.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class LogActivity_ViewBinding implements Unbinder {
  private LogActivity target;

  @UiThread
  public LogActivity_ViewBinding(LogActivity target) {
    // Using the decor view as root means the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogActivity_ViewBinding(LogActivity target, View source) {
    this.target = target;

    target.tviLog = Utils.findRequiredViewAsType(source, R.id.tviLog, "field 'tviLog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviLog = null;
  }
}
