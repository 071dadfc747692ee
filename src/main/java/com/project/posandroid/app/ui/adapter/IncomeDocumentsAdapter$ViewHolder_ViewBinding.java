/*
 * Fills the three view fields of an IncomeDocumentsAdapter.ViewHolder from a row view and clears
 * them again on unbind. The container is kept as a plain View, since only its background is set,
 * while the code and date views are checked as TextView.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class IncomeDocumentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IncomeDocumentsAdapter.ViewHolder target;

  @UiThread
  public IncomeDocumentsAdapter$ViewHolder_ViewBinding(IncomeDocumentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mCodeDocument = Utils.findRequiredViewAsType(source, R.id.code_document, "field 'mCodeDocument'", TextView.class);
    target.mLastUpdate = Utils.findRequiredViewAsType(source, R.id.last_update, "field 'mLastUpdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDocumentsAdapter.ViewHolder target = this.target;
    // The target reference is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mCodeDocument = null;
    target.mLastUpdate = null;
  }
}
