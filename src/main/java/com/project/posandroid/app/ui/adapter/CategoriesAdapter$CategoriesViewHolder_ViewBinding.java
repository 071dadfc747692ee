/*
 * Binds a category row's name text view and its clickable container into a
 * CategoriesAdapter.CategoriesViewHolder, then clears both on unbind. The text field is looked up
 * under the id tviNameCategory, and the container is kept as a plain View.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class CategoriesAdapter$CategoriesViewHolder_ViewBinding implements Unbinder {
  private CategoriesAdapter.CategoriesViewHolder target;

  @UiThread
  public CategoriesAdapter$CategoriesViewHolder_ViewBinding(CategoriesAdapter.CategoriesViewHolder target,
      View source) {
    this.target = target;

    target.tviCategories = Utils.findRequiredViewAsType(source, R.id.tviNameCategory, "field 'tviCategories'", TextView.class);
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriesAdapter.CategoriesViewHolder target = this.target;
    // Throws on a second call because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviCategories = null;
    target.llaContent = null;
  }
}
