/*
 * Binds ProductQuotationFragment to its layout's views with ButterKnife, in the same pattern as
 * the product screen's binding. The constructor finds each view by ID, assigns it to a fragment
 * field, and attaches debounced click listeners to four views. unbind clears those fields and
 * listeners. The constructor runs once on the UI thread, and unbind exactly once afterwards.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class ProductQuotationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; a null value marks the binding as already cleared.
   */
  private ProductQuotationFragment target;

  /**
   * Views with click listeners are kept here so unbind can detach them, including three that the
   * fragment has no field for.
   */
  private View viewImgClear;

  private View viewIviChgMoney;

  private View viewImgConnected;

  private View viewImgDisconnected;

  /**
   * Each required lookup throws, quoting the field or method description, if its ID is missing or,
   * for the AsType calls, of another class.
   */
  @UiThread
  public ProductQuotationFragment_ViewBinding(final ProductQuotationFragment target, View source) {
    this.target = target;

    View view;
    // textView6 and tviTotalProduct are bound as TextView, so those IDs must be TextViews in this
    // layout.
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.tviTotalProduct = Utils.findRequiredViewAsType(source, R.id.tviTotalProduct, "field 'tviTotalProduct'", TextView.class);
    target.rviProduct = Utils.findRequiredViewAsType(source, R.id.rviProduct, "field 'rviProduct'", RecyclerView.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    target.tviMessage = Utils.findRequiredView(source, R.id.tviMessage, "field 'tviMessage'");
    target.butfilter = Utils.findRequiredViewAsType(source, R.id.butfilter, "field 'butfilter'", Button.class);
    target.spnOrder = Utils.findRequiredViewAsType(source, R.id.spnOrder, "field 'spnOrder'", Spinner.class);
    target.iviScanner = Utils.findRequiredView(source, R.id.iviScanner, "field 'iviScanner'");
    target.iviCar = Utils.findRequiredView(source, R.id.iviCar, "field 'iviCar'");
    target.tviProductCar = Utils.findRequiredViewAsType(source, R.id.tviProductCar, "field 'tviProductCar'", TextView.class);
    // llaContainer comes from R.id.container and searchView from R.id.eteSearch, so field and ID
    // names differ.
    target.llaContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'llaContainer'", RelativeLayout.class);
    target.carContainer = Utils.findRequiredView(source, R.id.carContainer, "field 'carContainer'");
    target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
    target.searchView = Utils.findRequiredViewAsType(source, R.id.eteSearch, "field 'searchView'", EditText.class);
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    // img_clear is both a fragment field and a click target wired to handleClear.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'handleClear'");
    target.img_clear = view;
    viewImgClear = view;
    // The debounced listener drops a second click that arrives before the main thread resets the
    // shared debounce flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClear();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tviSizeCarShopping = Utils.findRequiredViewAsType(source, R.id.tviSizeCarShopping, "field 'tviSizeCarShopping'", TextView.class);
    // iviNewProduct is typed ImageView here, so the lookup also checks that class.
    target.iviNewProduct = Utils.findRequiredViewAsType(source, R.id.iviNewProduct, "field 'iviNewProduct'", ImageView.class);
    // iviChgMoney, imgConnected and imgDisconnected are wired to handlers only; the fragment
    // receives no reference to them.
    view = Utils.findRequiredView(source, R.id.iviChgMoney, "method 'iviChgMoneyOnClick'");
    viewIviChgMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iviChgMoneyOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    viewImgConnected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
    viewImgDisconnected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDisconnected();
      }
    });
  }

  /**
   * Releases the binding; overriding subclasses must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductQuotationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the check above.
    this.target = null;

    // Nulling these fields lets the fragment outlive its views without holding them.
    target.textView6 = null;
    target.tviTotalProduct = null;
    target.rviProduct = null;
    target.llaOpenDrawer = null;
    target.tviMessage = null;
    target.butfilter = null;
    target.spnOrder = null;
    target.iviScanner = null;
    target.iviCar = null;
    target.tviProductCar = null;
    target.llaContainer = null;
    target.carContainer = null;
    target.llaBack = null;
    target.searchView = null;
    target.llaDisconnected = null;
    target.llaConnected = null;
    target.img_clear = null;
    target.refreshLayout = null;
    target.tviSizeCarShopping = null;
    target.iviNewProduct = null;

    // Detaching listeners removes their captured reference to the fragment before the holder
    // fields are cleared.
    viewImgClear.setOnClickListener(null);
    viewImgClear = null;
    viewIviChgMoney.setOnClickListener(null);
    viewIviChgMoney = null;
    viewImgConnected.setOnClickListener(null);
    viewImgConnected = null;
    viewImgDisconnected.setOnClickListener(null);
    viewImgDisconnected = null;
  }
}
