/*
 * Binds the five view fields of a sales-row holder to the views with matching ids inside the row,
 * and clears them again on unbind. The constructor looks up each id under the source view with
 * Utils.findRequiredViewAsType, which checks both that the view exists and that it has the stated
 * type.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class SalesDetailAdapter$SalesHolder_ViewBinding implements Unbinder {
  private SalesDetailAdapter.SalesHolder target;

  @UiThread
  public SalesDetailAdapter$SalesHolder_ViewBinding(SalesDetailAdapter.SalesHolder target,
      View source) {
    this.target = target;

    target.llaContent = Utils.findRequiredViewAsType(source, R.id.llaContent, "field 'llaContent'", LinearLayout.class);
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviQuantity = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantity'", TextView.class);
    target.tviPrice = Utils.findRequiredViewAsType(source, R.id.tviPrice, "field 'tviPrice'", TextView.class);
    target.detailProductDetailSale = Utils.findRequiredViewAsType(source, R.id.detailProductDetailSale, "field 'detailProductDetailSale'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesDetailAdapter.SalesHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind fails at the
    // check above.
    this.target = null;

    target.llaContent = null;
    target.tviName = null;
    target.tviQuantity = null;
    target.tviPrice = null;
    target.detailProductDetailSale = null;
  }
}
