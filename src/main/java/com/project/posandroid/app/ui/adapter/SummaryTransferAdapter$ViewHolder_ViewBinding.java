/*
 * Binds the date, origin and destiny text views of a transfer summary row holder to ids in the
 * row, and clears them on unbind.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class SummaryTransferAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SummaryTransferAdapter.ViewHolder target;

  @UiThread
  public SummaryTransferAdapter$ViewHolder_ViewBinding(SummaryTransferAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tviDate = Utils.findRequiredViewAsType(source, R.id.tviDate, "field 'tviDate'", TextView.class);
    target.tviOrigin = Utils.findRequiredViewAsType(source, R.id.tviOrigin, "field 'tviOrigin'", TextView.class);
    target.tviDestiny = Utils.findRequiredViewAsType(source, R.id.tviDestiny, "field 'tviDestiny'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryTransferAdapter.ViewHolder target = this.target;
    // Throws when unbind runs a second time, because the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviDate = null;
    target.tviOrigin = null;
    target.tviDestiny = null;
  }
}
