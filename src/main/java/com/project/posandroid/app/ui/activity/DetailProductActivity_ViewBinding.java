/*
 * Connects DetailProductActivity to its layout by storing each looked-up view in one of the
 * activity's fields, then disconnects it again. The two-argument constructor finds each required
 * id under a root view, checks the view's type and assigns it to the target. Two of the views also
 * get click handlers that call back into the activity. Those two views are kept in private fields
 * so that unbind can detach their listeners. unbind clears all 22 fields and may run only once; a
 * second call throws.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class DetailProductActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private DetailProductActivity target;

  /**
   * Held only so that unbind can remove the click listener from the product image view.
   */
  private View iviProductClickView;

  private View llaAddPhotoClickView;

  @UiThread
  public DetailProductActivity_ViewBinding(DetailProductActivity target) {
    // Searches the whole window hierarchy, so it only works after the activity has set its content
    // view; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailProductActivity_ViewBinding(final DetailProductActivity target, View source) {
    this.target = target;

    // Temporary reused for each view that needs both a typed field and a click listener.
    View view;
    target.eteAutoBarCodeProduct = Utils.findRequiredViewAsType(source, R.id.eteAutoBarCodeProduct, "field 'eteAutoBarCodeProduct'", TextView.class);
    target.tviProductCar = Utils.findRequiredViewAsType(source, R.id.tviProductCar, "field 'tviProductCar'", TextView.class);
    target.eteTotalStock = Utils.findRequiredViewAsType(source, R.id.eteTotalStock, "field 'eteTotalStock'", TextView.class);
    // The lookup and the cast are split so the same untyped view can receive the listener. The
    // description names both the field and the method, for the failure message.
    view = Utils.findRequiredView(source, R.id.iviProduct, "field 'iviProduct' and method 'handleFullScreenImage'");
    target.iviProduct = Utils.castView(view, R.id.iviProduct, "field 'iviProduct'", ImageView.class);
    iviProductClickView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not open the full-screen image twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleFullScreenImage();
      }
    });
    // The field name llaBack and the id llaBackRequest differ, so renaming either one means
    // changing this line.
    target.llaBack = Utils.findRequiredView(source, R.id.llaBackRequest, "field 'llaBack'");
    target.rlaCar = Utils.findRequiredView(source, R.id.rlaCar, "field 'rlaCar'");
    target.llaAddProduct = Utils.findRequiredView(source, R.id.llaAddProduct, "field 'llaAddProduct'");
    target.llaContentWarehouse = Utils.findRequiredViewAsType(source, R.id.llaContentWarehouse, "field 'llaContentWarehouse'", LinearLayout.class);
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    target.eteCodeProduct = Utils.findRequiredViewAsType(source, R.id.eteCodeProduct, "field 'eteCodeProduct'", EditText.class);
    target.eteNameProduct = Utils.findRequiredViewAsType(source, R.id.eteNameProduct, "field 'eteNameProduct'", EditText.class);
    target.eteDetailProduct = Utils.findRequiredViewAsType(source, R.id.eteDetailProduct, "field 'eteDetailProduct'", EditText.class);
    target.eteModelProduct = Utils.findRequiredViewAsType(source, R.id.eteModelProduct, "field 'eteModelProduct'", EditText.class);
    target.eteBrandProduct = Utils.findRequiredViewAsType(source, R.id.eteBrandProduct, "field 'eteBrandProduct'", EditText.class);
    target.eteUnityPriceProduct = Utils.findRequiredViewAsType(source, R.id.eteUnityPriceProduct, "field 'eteUnityPriceProduct'", EditText.class);
    target.btnEditProduct = Utils.findRequiredViewAsType(source, R.id.btnEditProduct, "field 'btnEditProduct'", Button.class);
    target.btnSaveProduct = Utils.findRequiredViewAsType(source, R.id.btnSaveProduct, "field 'btnSaveProduct'", Button.class);
    // Gets both a field and a handleAddPhoto listener, the same way as the product image above.
    view = Utils.findRequiredView(source, R.id.llaAddPhoto, "field 'llaAddPhoto' and method 'handleAddPhoto'");
    // Cast to ImageView, so the layout element with this id must be an ImageView or castView
    // fails.
    target.llaAddPhoto = Utils.castView(view, R.id.llaAddPhoto, "field 'llaAddPhoto'", ImageView.class);
    llaAddPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAddPhoto();
      }
    });
    target.rviPriceList = Utils.findRequiredViewAsType(source, R.id.rviPriceList, "field 'rviPriceList'", RecyclerView.class);
    target.btnEditPriceList = Utils.findRequiredViewAsType(source, R.id.btnEditPriceList, "field 'btnEditPriceList'", Button.class);
    target.btnSavePriceList = Utils.findRequiredViewAsType(source, R.id.btnSavePriceList, "field 'btnSavePriceList'", Button.class);
    target.llaContentStock = Utils.findRequiredViewAsType(source, R.id.llaContentStock, "field 'llaContentStock'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailProductActivity target = this.target;
    // The first unbind nulled target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views once the bindings are
    // released.
    target.eteAutoBarCodeProduct = null;
    target.tviProductCar = null;
    target.eteTotalStock = null;
    target.iviProduct = null;
    target.llaBack = null;
    target.rlaCar = null;
    target.llaAddProduct = null;
    target.llaContentWarehouse = null;
    target.rlayLoading = null;
    target.eteCodeProduct = null;
    target.eteNameProduct = null;
    target.eteDetailProduct = null;
    target.eteModelProduct = null;
    target.eteBrandProduct = null;
    target.eteUnityPriceProduct = null;
    target.btnEditProduct = null;
    target.btnSaveProduct = null;
    target.llaAddPhoto = null;
    target.rviPriceList = null;
    target.btnEditPriceList = null;
    target.btnSavePriceList = null;
    target.llaContentStock = null;

    // The anonymous listeners capture target, so they are removed to stop the views from pointing
    // back at the activity.
    iviProductClickView.setOnClickListener(null);
    iviProductClickView = null;
    llaAddPhotoClickView.setOnClickListener(null);
    llaAddPhotoClickView = null;
  }
}
