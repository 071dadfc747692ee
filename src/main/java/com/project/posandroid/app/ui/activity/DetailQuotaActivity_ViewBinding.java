/*
 * Fills DetailQuotaActivity's eight view fields from its layout and clears them on unbind. No
 * click listeners are attached here, so the activity wires its own, as initUI does for imgBack.
 * Construction must come after the content view is set, or the required lookups fail. A second
 * unbind throws.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class DetailQuotaActivity_ViewBinding implements Unbinder {
  private DetailQuotaActivity target;

  @UiThread
  public DetailQuotaActivity_ViewBinding(DetailQuotaActivity target) {
    // The one-argument form uses the window's decor view as the root that ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailQuotaActivity_ViewBinding(DetailQuotaActivity target, View source) {
    this.target = target;

    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    // Several field names differ from their ids: textQuota uses textCountCustomer, mTextTotal uses
    // textTotal, rviQuota uses rviQuotas. Renaming either side means changing the lookup.
    target.textQuota = Utils.findRequiredViewAsType(source, R.id.textCountCustomer, "field 'textQuota'", TextView.class);
    target.mTextTotal = Utils.findRequiredViewAsType(source, R.id.textTotal, "field 'mTextTotal'", TextView.class);
    target.textMessage = Utils.findRequiredView(source, R.id.textMessage, "field 'textMessage'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.rviQuota = Utils.findRequiredViewAsType(source, R.id.rviQuotas, "field 'rviQuota'", RecyclerView.class);
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailQuotaActivity target = this.target;
    // target is nulled by the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every bound view so the activity keeps no view references after unbinding.
    target.llaOpenDrawer = null;
    target.imgBack = null;
    target.textQuota = null;
    target.mTextTotal = null;
    target.textMessage = null;
    target.mRefreshLayout = null;
    target.rviQuota = null;
    target.rlayLoading = null;
  }
}
