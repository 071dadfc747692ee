/*
 * Connects a DetailDocumentActivity to its views. The constructor assigns four required views from
 * the layout to the activity's fields, and unbind nulls them again. unbind works once; a second
 * call throws.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class DetailDocumentActivity_ViewBinding implements Unbinder {
  private DetailDocumentActivity target;

  @UiThread
  public DetailDocumentActivity_ViewBinding(DetailDocumentActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailDocumentActivity_ViewBinding(DetailDocumentActivity target, View source) {
    this.target = target;

    target.rviProduct = Utils.findRequiredViewAsType(source, R.id.rviProduct, "field 'rviProduct'", RecyclerView.class);
    target.llaClose = Utils.findRequiredView(source, R.id.llaClose, "field 'llaClose'");
    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
    // The total label is bound from the layout id editText and checked to be a TextView.
    target.tviTotal = Utils.findRequiredViewAsType(source, R.id.editText, "field 'tviTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailDocumentActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviProduct = null;
    target.llaClose = null;
    target.tviMessage = null;
    target.tviTotal = null;
  }
}
