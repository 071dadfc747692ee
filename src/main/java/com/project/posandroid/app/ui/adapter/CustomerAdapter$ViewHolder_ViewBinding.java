/*
 * Looks up the five views that a CustomerAdapter.ViewHolder uses in a customer row and stores them
 * in its fields. Unbind sets all five back to null and then refuses any further call.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

public class CustomerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerAdapter.ViewHolder target;

  @UiThread
  public CustomerAdapter$ViewHolder_ViewBinding(CustomerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the row lacks the id, and the typed variants also cast, so a
    // view of the wrong class fails here rather than at first use.
    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
    // btnEdit and llaContent keep the plain View type, so no cast is made for them.
    target.btnEdit = Utils.findRequiredView(source, R.id.btn_editar, "field 'btnEdit'");
    target.swipeContent = Utils.findRequiredViewAsType(source, R.id.row_swipe_content, "field 'swipeContent'", SwipeHorizontalMenuLayout.class);
    target.llaContent = Utils.findRequiredView(source, R.id.llaContent, "field 'llaContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviPrice = null;
    target.tviQuantity = null;
    target.btnEdit = null;
    target.swipeContent = null;
    target.llaContent = null;
  }
}
