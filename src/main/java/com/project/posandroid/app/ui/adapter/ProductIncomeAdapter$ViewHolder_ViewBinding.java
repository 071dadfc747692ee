/*
 * Connects a ProductIncomeAdapter row holder to its layout. Each view field is looked up by id,
 * and the tviLess and tviMore views get click listeners that forward to the holder's
 * onUpdateStock. unbind reverses this: it nulls the fields and detaches both listeners, and it may
 * run only once. DebouncingOnClickListener filters clicks that arrive in quick succession before
 * they reach onUpdateStock.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class ProductIncomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductIncomeAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener set on this view; viewMore is kept for the
   * same reason.
   */
  private View viewLess;

  private View viewMore;

  @UiThread
  public ProductIncomeAdapter$ViewHolder_ViewBinding(final ProductIncomeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tviNameProduct = Utils.findRequiredViewAsType(source, R.id.title_produdct, "field 'tviNameProduct'", TextView.class);
    target.tviBrandProduct = Utils.findRequiredViewAsType(source, R.id.brand_product, "field 'tviBrandProduct'", TextView.class);
    target.tviQuantityProduct = Utils.findRequiredViewAsType(source, R.id.tviQuantity, "field 'tviQuantityProduct'", TextView.class);
    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.image_product, "field 'imageProduct'", ImageView.class);
    target.checkBoxError = Utils.findRequiredViewAsType(source, R.id.check_error, "field 'checkBoxError'", CheckBox.class);
    // Stored as a plain View because no cast is needed here; the holder only changes its
    // visibility.
    target.mContainerErrorField = Utils.findRequiredView(source, R.id.error_field_container, "field 'mContainerErrorField'");
    target.mErrorInputField = Utils.findRequiredViewAsType(source, R.id.error_input_field, "field 'mErrorInputField'", EditText.class);
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    // Both buttons call the same onUpdateStock, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tviLess, "method 'onUpdateStock'");
    viewLess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateStock(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tviMore, "method 'onUpdateStock'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateStock(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductIncomeAdapter.ViewHolder target = this.target;
    // Calling unbind a second time fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviNameProduct = null;
    target.tviBrandProduct = null;
    target.tviQuantityProduct = null;
    target.imageProduct = null;
    target.checkBoxError = null;
    target.mContainerErrorField = null;
    target.mErrorInputField = null;
    target.mContainer = null;

    // Removing the listeners means these views no longer hold a reference back to the holder.
    viewLess.setOnClickListener(null);
    viewLess = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
