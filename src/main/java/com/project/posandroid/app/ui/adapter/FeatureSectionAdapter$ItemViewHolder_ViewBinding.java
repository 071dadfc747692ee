/*
 * Stores the item row's category-name TextView and its clickable container in the holder's fields.
 * The container is stored as a plain View without a type check, because the holder declares it as
 * View. unbind clears both fields and throws on a repeat call.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class FeatureSectionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FeatureSectionAdapter.ItemViewHolder target;

  @UiThread
  public FeatureSectionAdapter$ItemViewHolder_ViewBinding(
      FeatureSectionAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mCategory = Utils.findRequiredViewAsType(source, R.id.tviNameCategory, "field 'mCategory'", TextView.class);
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureSectionAdapter.ItemViewHolder target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategory = null;
    target.llaContent = null;
  }
}
