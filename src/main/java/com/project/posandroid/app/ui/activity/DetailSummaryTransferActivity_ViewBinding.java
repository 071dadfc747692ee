/*
 * Connects the views of a DetailSummaryTransferActivity layout to that activity's fields and
 * disconnects them again. The one-argument constructor searches the window's decor view, while the
 * two-argument one accepts any root view. Each lookup fails at once if its id is missing or the
 * view has the wrong type. unbind clears every field and works only once per binding, because a
 * second call finds the target already null and throws.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class DetailSummaryTransferActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind sets it to null, which is also how a repeated
   * unbind is detected.
   */
  private DetailSummaryTransferActivity target;

  @UiThread
  public DetailSummaryTransferActivity_ViewBinding(DetailSummaryTransferActivity target) {
    // Uses the whole window as the search root, so the activity must have set its content view
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailSummaryTransferActivity_ViewBinding(DetailSummaryTransferActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the tree under source; the quoted text only
    // names the field in that error message.
    target.tviCantNotif = Utils.findRequiredViewAsType(source, R.id.tviCantNotif, "field 'tviCantNotif'", TextView.class);
    target.tviSizeProduct = Utils.findRequiredViewAsType(source, R.id.tviSizeProduct, "field 'tviSizeProduct'", TextView.class);
    target.llaStatusEnd = Utils.findRequiredViewAsType(source, R.id.llaStatusEnd, "field 'llaStatusEnd'", LinearLayout.class);
    target.spnDay = Utils.findRequiredViewAsType(source, R.id.spnDay, "field 'spnDay'", Spinner.class);
    target.spnState = Utils.findRequiredViewAsType(source, R.id.spnState, "field 'spnState'", Spinner.class);
    target.rviNotificationProduct = Utils.findRequiredViewAsType(source, R.id.rviNotificationProduct, "field 'rviNotificationProduct'", RecyclerView.class);
    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
    // llaClose is bound as a plain View with no type check, so any view type with this id is
    // accepted.
    target.llaClose = Utils.findRequiredView(source, R.id.llaClose, "field 'llaClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared first while the old target's fields are
    // still reachable.
    DetailSummaryTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviCantNotif = null;
    target.tviSizeProduct = null;
    target.llaStatusEnd = null;
    target.spnDay = null;
    target.spnState = null;
    target.rviNotificationProduct = null;
    target.tviMessage = null;
    target.llaClose = null;
  }
}
