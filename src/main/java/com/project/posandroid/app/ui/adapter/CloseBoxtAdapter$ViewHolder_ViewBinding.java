/*
 * Binds the four text views of a close-box row (document code, name, price and quantity) into a
 * CloseBoxtAdapter.ViewHolder and nulls each one on unbind. Each lookup fails if the row layout
 * lacks that id, so the layout and these bindings must change together.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class CloseBoxtAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CloseBoxtAdapter.ViewHolder target;

  @UiThread
  public CloseBoxtAdapter$ViewHolder_ViewBinding(CloseBoxtAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tviDocument = Utils.findRequiredViewAsType(source, R.id.tviDocument, "field 'tviDocument'", TextView.class);
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseBoxtAdapter.ViewHolder target = this.target;
    // Throws on a repeat call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviDocument = null;
    target.tviName = null;
    target.tviPrice = null;
    target.tviQuantity = null;
  }
}
