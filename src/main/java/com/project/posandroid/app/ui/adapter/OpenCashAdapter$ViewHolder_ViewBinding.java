/*
 * Connects an OpenCashAdapter.ViewHolder to its row. The constructor finds the two required text
 * views by id and class and stores them in the holder, and unbind clears them; a second call to
 * unbind throws.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class OpenCashAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OpenCashAdapter.ViewHolder target;

  @UiThread
  public OpenCashAdapter$ViewHolder_ViewBinding(OpenCashAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tviDateOpened = Utils.findRequiredViewAsType(source, R.id.tviDateOpened, "field 'tviDateOpened'", TextView.class);
    target.tviOpenAmount = Utils.findRequiredViewAsType(source, R.id.tviOpenAmount, "field 'tviOpenAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenCashAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.tviDateOpened = null;
    target.tviOpenAmount = null;
  }
}
