/*
 * Copies the row views of a client row into the fields of a RetreatClientAdapter.ViewHolder,
 * failing at once if a required id is missing from the layout. The holder is kept until unbind,
 * which nulls the three fields and the stored holder.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class RetreatClientAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RetreatClientAdapter.ViewHolder target;

  @UiThread
  public RetreatClientAdapter$ViewHolder_ViewBinding(RetreatClientAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RetreatClientAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviPrice = null;
    target.tviQuantity = null;
    target.llaContent = null;
  }
}
