/*
 * Looks up the five views of a transfer request row in the given root view and stores them in the
 * holder, one of them as a plain View. A missing or mistyped id throws an exception that names the
 * field. unbind drops all five references.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class RequestTransferNotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RequestTransferNotificationAdapter.ViewHolder target;

  @UiThread
  public RequestTransferNotificationAdapter$ViewHolder_ViewBinding(
      RequestTransferNotificationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviDate = Utils.findRequiredViewAsType(source, R.id.tviDate, "field 'tviDate'", TextView.class);
    target.tviStock = Utils.findRequiredViewAsType(source, R.id.tviStock, "field 'tviStock'", TextView.class);
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
    target.tviState = Utils.findRequiredViewAsType(source, R.id.tviState, "field 'tviState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestTransferNotificationAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding is marked as cleared even if a later
    // step fails.
    this.target = null;

    target.tviName = null;
    target.tviDate = null;
    target.tviStock = null;
    target.llaContent = null;
    target.tviState = null;
  }
}
