/*
 * Finds the header's feature-name TextView in the header view and stores it in the holder's
 * mFeature field. unbind clears the field and throws if it is called a second time.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class FeatureSectionAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private FeatureSectionAdapter.HeaderViewHolder target;

  @UiThread
  public FeatureSectionAdapter$HeaderViewHolder_ViewBinding(
      FeatureSectionAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.mFeature = Utils.findRequiredViewAsType(source, R.id.tviNameFeature, "field 'mFeature'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureSectionAdapter.HeaderViewHolder target = this.target;
    // A second unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeature = null;
  }
}
