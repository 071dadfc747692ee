/*
 * Connects a DetailCotizacionActivity to its views. The constructor assigns six required views to
 * the activity's fields, and unbind nulls them again. unbind may be called only once.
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

public class DetailCotizacionActivity_ViewBinding implements Unbinder {
  private DetailCotizacionActivity target;

  @UiThread
  public DetailCotizacionActivity_ViewBinding(DetailCotizacionActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailCotizacionActivity_ViewBinding(DetailCotizacionActivity target, View source) {
    this.target = target;

    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
    target.tviFechaVencimiento = Utils.findRequiredViewAsType(source, R.id.tviFechaVencimiento, "field 'tviFechaVencimiento'", TextView.class);
    // The field rviProduct is filled from the id rviProductCotizacion; the error text uses the
    // field name.
    target.rviProduct = Utils.findRequiredViewAsType(source, R.id.rviProductCotizacion, "field 'rviProduct'", RecyclerView.class);
    target.tviCharge = Utils.findRequiredView(source, R.id.tviCharge, "field 'tviCharge'");
    target.tviTitle = Utils.findRequiredViewAsType(source, R.id.tviTitle, "field 'tviTitle'", TextView.class);
    target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCotizacionActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviMessage = null;
    target.tviFechaVencimiento = null;
    target.rviProduct = null;
    target.tviCharge = null;
    target.tviTitle = null;
    target.llaBack = null;
  }
}
