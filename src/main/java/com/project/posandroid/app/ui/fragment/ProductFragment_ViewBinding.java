/*
 * Binds ProductFragment to the views of its inflated layout with ButterKnife. The constructor
 * looks up each view by resource ID under source and stores it in a field of the fragment. It also
 * attaches debounced click listeners that forward taps on four views to fragment methods. unbind
 * reverses both steps: it nulls the fragment's view fields and detaches the listeners. The
 * constructor runs once on the UI thread after the layout exists, and unbind may run only once
 * after it.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class ProductFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ProductFragment target;

  /**
   * These four fields hold the views that got click listeners, so unbind can detach them;
   * iviChgMoney, imgConnected and imgDisconnected are not stored on the fragment, so unbind could
   * not reach them otherwise.
   */
  private View viewImgClear;

  private View viewIviChgMoney;

  private View viewImgConnected;

  private View viewImgDisconnected;

  /**
   * A lookup throws an exception naming the quoted field or method if its ID is absent under
   * source. The AsType variants also throw if the view is not of the given class. A layout that
   * drops or retypes one of these views therefore fails here, rather than later with a null field.
   */
  @UiThread
  public ProductFragment_ViewBinding(final ProductFragment target, View source) {
    this.target = target;

    // Reused holder for each view that also needs a click listener.
    View view;
    target.rviProduct = Utils.findRequiredViewAsType(source, R.id.rviProduct, "field 'rviProduct'", RecyclerView.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    target.tviMessage = Utils.findRequiredView(source, R.id.tviMessage, "field 'tviMessage'");
    target.butfilter = Utils.findRequiredViewAsType(source, R.id.butfilter, "field 'butfilter'", Button.class);
    target.spnOrder = Utils.findRequiredViewAsType(source, R.id.spnOrder, "field 'spnOrder'", Spinner.class);
    target.iviScanner = Utils.findRequiredView(source, R.id.iviScanner, "field 'iviScanner'");
    target.iviCar = Utils.findRequiredView(source, R.id.iviCar, "field 'iviCar'");
    target.tviProductCar = Utils.findRequiredViewAsType(source, R.id.tviProductCar, "field 'tviProductCar'", TextView.class);
    // The field name differs from the ID: llaContainer is read from R.id.container.
    target.llaContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'llaContainer'", RelativeLayout.class);
    target.carContainer = Utils.findRequiredView(source, R.id.carContainer, "field 'carContainer'");
    target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
    // searchView is read from R.id.eteSearch.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.eteSearch, "field 'searchView'", EditText.class);
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    // img_clear is both a fragment field and a click target, so the same view goes to the fragment
    // and to viewImgClear.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'handleClear'");
    target.img_clear = view;
    viewImgClear = view;
    // DebouncingOnClickListener ignores clicks until the reset posted after the last accepted
    // click has run on the main thread, so a fast double tap calls handleClear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClear();
      }
    });
    target.tviTotalProduct = Utils.findRequiredViewAsType(source, R.id.tviTotalProduct, "field 'tviTotalProduct'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tviSizeCarShopping = Utils.findRequiredViewAsType(source, R.id.tviSizeCarShopping, "field 'tviSizeCarShopping'", TextView.class);
    target.iviClose = Utils.findRequiredView(source, R.id.iviClose, "field 'iviClose'");
    target.rlaContentNewProduct = Utils.findRequiredView(source, R.id.rlaContentNewProduct, "field 'rlaContentNewProduct'");
    target.iviNewProduct = Utils.findRequiredView(source, R.id.iviNewProduct, "field 'iviNewProduct'");
    target.tviCreateProduct = Utils.findRequiredView(source, R.id.tviCreateProduct, "field 'tviCreateProduct'");
    target.eteCode = Utils.findRequiredViewAsType(source, R.id.eteCode, "field 'eteCode'", EditText.class);
    target.eteCodeBar = Utils.findRequiredViewAsType(source, R.id.eteCodeBar, "field 'eteCodeBar'", EditText.class);
    target.eteName = Utils.findRequiredViewAsType(source, R.id.eteName, "field 'eteName'", EditText.class);
    target.eteDescription = Utils.findRequiredViewAsType(source, R.id.eteDescription, "field 'eteDescription'", EditText.class);
    target.etePriceUnd = Utils.findRequiredViewAsType(source, R.id.etePriceUnd, "field 'etePriceUnd'", EditText.class);
    target.etePriceMayor = Utils.findRequiredViewAsType(source, R.id.etePriceMayor, "field 'etePriceMayor'", EditText.class);
    target.eteStock = Utils.findRequiredViewAsType(source, R.id.eteStock, "field 'eteStock'", EditText.class);
    target.eteQuantity = Utils.findRequiredViewAsType(source, R.id.eteQuantity, "field 'eteQuantity'", EditText.class);
    // Only a listener is wired for iviChgMoney; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.iviChgMoney, "method 'iviChgMoneyOnClick'");
    viewIviChgMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iviChgMoneyOnClick();
      }
    });
    // imgConnected and imgDisconnected below are likewise listener-only and forward to separate
    // handlers.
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
   * Undoes everything the constructor set. Subclasses that override it must call super, as
   * CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a second call fail at the check above instead
    // of touching released views.
    this.target = null;

    // Clearing these fields stops the fragment from holding the old view tree after unbinding.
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
    target.tviTotalProduct = null;
    target.refreshLayout = null;
    target.tviSizeCarShopping = null;
    target.iviClose = null;
    target.rlaContentNewProduct = null;
    target.iviNewProduct = null;
    target.tviCreateProduct = null;
    target.eteCode = null;
    target.eteCodeBar = null;
    target.eteName = null;
    target.eteDescription = null;
    target.etePriceUnd = null;
    target.etePriceMayor = null;
    target.eteStock = null;
    target.eteQuantity = null;

    // Each listener captures the fragment, so detaching it removes the path from these views back
    // to the fragment; the holder fields are then dropped.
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
