/*
 * Attaches the list and close views of a DetailTypePaymentActivity to its fields. unbind sets them
 * back to null and throws if it is called a second time.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class DetailTypePaymentActivity_ViewBinding implements Unbinder {
  private DetailTypePaymentActivity target;

  @UiThread
  public DetailTypePaymentActivity_ViewBinding(DetailTypePaymentActivity target) {
    // Searches the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailTypePaymentActivity_ViewBinding(DetailTypePaymentActivity target, View source) {
    this.target = target;

    target.rviProduct = Utils.findRequiredViewAsType(source, R.id.rviProduct, "field 'rviProduct'", RecyclerView.class);
    // Bound as a plain View, so no type cast is checked for the close area.
    target.llaClose = Utils.findRequiredView(source, R.id.llaClose, "field 'llaClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailTypePaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.rviProduct = null;
    target.llaClose = null;
  }
}
