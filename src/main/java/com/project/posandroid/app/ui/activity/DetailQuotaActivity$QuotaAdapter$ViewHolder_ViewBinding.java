/*
 * Fills the six view fields of a QuotaAdapter row holder from that row's item view, and clears
 * them on unbind. Only the two-argument form exists, because a holder has no window and must pass
 * its own item view as the root.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class DetailQuotaActivity$QuotaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailQuotaActivity.QuotaAdapter.ViewHolder target;

  @UiThread
  public DetailQuotaActivity$QuotaAdapter$ViewHolder_ViewBinding(
      DetailQuotaActivity.QuotaAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails if the row_quota layout lacks the id or holds a view of another
    // type.
    target.mTextDoc = Utils.findRequiredViewAsType(source, R.id.mTextDoc, "field 'mTextDoc'", TextView.class);
    target.mTextAmount = Utils.findRequiredViewAsType(source, R.id.mTextAmount, "field 'mTextAmount'", TextView.class);
    target.mTextCanceled = Utils.findRequiredViewAsType(source, R.id.mTextCanceled, "field 'mTextCanceled'", TextView.class);
    target.mTextQuota = Utils.findRequiredViewAsType(source, R.id.mTextQuota, "field 'mTextQuota'", TextView.class);
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.mCalendar, "field 'mCalendar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailQuotaActivity.QuotaAdapter.ViewHolder target = this.target;
    // Guard against a repeated unbind: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextDoc = null;
    target.mTextAmount = null;
    target.mTextCanceled = null;
    target.mTextQuota = null;
    target.llaContent = null;
    target.mCalendar = null;
  }
}
