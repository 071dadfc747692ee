/*
 * Binds the views of a FilterProductActivity to its fields and routes taps on the category label
 * to handleCategory. Every view is required, so a layout missing any of these ids fails when the
 * binding is built. unbind nulls the fields, then detaches the label's listener through its own
 * reference; a second unbind throws IllegalStateException.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class FilterProductActivity_ViewBinding implements Unbinder {
  private FilterProductActivity target;

  /**
   * Own reference to the category label, kept so its listener can be removed after the activity's
   * field is cleared.
   */
  private View tviCategoryView;

  @UiThread
  public FilterProductActivity_ViewBinding(FilterProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterProductActivity_ViewBinding(final FilterProductActivity target, View source) {
    this.target = target;

    View view;
    target.tviCleanner = Utils.findRequiredViewAsType(source, R.id.tviCleanner, "field 'tviCleanner'", TextView.class);
    target.tviOk = Utils.findRequiredViewAsType(source, R.id.tviOk, "field 'tviOk'", TextView.class);
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    target.rviCategories = Utils.findRequiredViewAsType(source, R.id.rviCategories, "field 'rviCategories'", RecyclerView.class);
    target.rviFeatures = Utils.findRequiredViewAsType(source, R.id.rviFeatures, "field 'rviFeatures'", RecyclerView.class);
    // Found once as a plain View for the click handler, then cast to TextView for the field. A
    // different view type under this id fails the cast with an error naming the field.
    view = Utils.findRequiredView(source, R.id.tviCategory, "field 'tviCategory' and method 'handleCategory'");
    target.tviCategory = Utils.castView(view, R.id.tviCategory, "field 'tviCategory'", TextView.class);
    tviCategoryView = view;
    // Only the label's click is wired here; the activity sets up its other click listeners itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCategory();
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail fast instead of clearing the fields twice.
    this.target = null;

    target.tviCleanner = null;
    target.tviOk = null;
    target.rlayLoading = null;
    target.rviCategories = null;
    target.rviFeatures = null;
    target.tviCategory = null;
    target.searchView = null;

    tviCategoryView.setOnClickListener(null);
    tviCategoryView = null;
  }
}
