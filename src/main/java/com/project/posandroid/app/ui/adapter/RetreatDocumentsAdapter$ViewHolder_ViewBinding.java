/*
 * Copies the container, code and date views of a retreat document row into a
 * RetreatDocumentsAdapter.ViewHolder, failing at once when the row layout lacks one of the ids.
 * The holder is stored until unbind clears its three fields and the holder reference, so a later
 * bindData on an unbound holder would find null views.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class RetreatDocumentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RetreatDocumentsAdapter.ViewHolder target;

  @UiThread
  public RetreatDocumentsAdapter$ViewHolder_ViewBinding(RetreatDocumentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mCodeDocument = Utils.findRequiredViewAsType(source, R.id.code_document, "field 'mCodeDocument'", TextView.class);
    target.mLastUpdate = Utils.findRequiredViewAsType(source, R.id.last_update, "field 'mLastUpdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetreatDocumentsAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, since the holder was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mCodeDocument = null;
    target.mLastUpdate = null;
  }
}
