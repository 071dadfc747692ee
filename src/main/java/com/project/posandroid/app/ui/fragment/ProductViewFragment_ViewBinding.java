/*
 * Fills a ProductViewFragment's fields with views from its inflated layout and wires three views
 * to fragment methods through click listeners. The constructor performs every lookup against a
 * single source view, and a lookup fails at once if its id is missing. One view, img_clear, is
 * both stored in a fragment field and given a click handler. unbind reverses all of this by
 * clearing the fragment's fields and the three listeners, and it rejects a second call.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class ProductViewFragment_ViewBinding implements Unbinder {
  private ProductViewFragment target;

  /**
   * The binding keeps its own reference to each clickable view so unbind can remove the listener
   * even though two of these views have no fragment field.
   */
  private View imgClearView;

  private View imgConnectedView;

  private View imgDisconnectedView;

  @UiThread
  public ProductViewFragment_ViewBinding(final ProductViewFragment target, View source) {
    this.target = target;

    View view;
    // Lookups that use findRequiredView without a type give back a plain View, so those fragment
    // fields can only be used through the View API unless they are cast.
    target.rviProduct = Utils.findRequiredViewAsType(source, R.id.rviProduct, "field 'rviProduct'", RecyclerView.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    target.tviMessage = Utils.findRequiredView(source, R.id.tviMessage, "field 'tviMessage'");
    target.butfilter = Utils.findRequiredViewAsType(source, R.id.butfilter, "field 'butfilter'", Button.class);
    target.spnOrder = Utils.findRequiredViewAsType(source, R.id.spnOrder, "field 'spnOrder'", Spinner.class);
    target.iviScanner = Utils.findRequiredView(source, R.id.iviScanner, "field 'iviScanner'");
    target.llaContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'llaContainer'", RelativeLayout.class);
    target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
    target.searchView = Utils.findRequiredViewAsType(source, R.id.eteSearch, "field 'searchView'", EditText.class);
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    // The description names both the field and the method, so a missing img_clear id gives an
    // error that mentions both uses.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'handleClear'");
    target.img_clear = view;
    imgClearView = view;
    // Debouncing drops a second tap that arrives before the first tap's handler has been posted,
    // so handleClear is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClear();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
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
    // imgConnected and imgDisconnected are only clickable here and are not stored in the fragment.
    // Their taps go to handleConnected and handleDisconnected.
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    imgConnectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
    imgDisconnectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDisconnected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductViewFragment target = this.target;
    // Clearing this.target before any other work makes unbind one-shot: a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty-five fields means the fragment can no longer reach views from the layout
    // this binding was created from. Any later use of these fields needs a new binding.
    target.rviProduct = null;
    target.llaOpenDrawer = null;
    target.tviMessage = null;
    target.butfilter = null;
    target.spnOrder = null;
    target.iviScanner = null;
    target.llaContainer = null;
    target.llaBack = null;
    target.searchView = null;
    target.llaDisconnected = null;
    target.llaConnected = null;
    target.img_clear = null;
    target.refreshLayout = null;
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

    // img_clear is cleared twice: its fragment field is nulled above, and its listener and the
    // local reference are dropped here.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    imgConnectedView.setOnClickListener(null);
    imgConnectedView = null;
    imgDisconnectedView.setOnClickListener(null);
    imgDisconnectedView = null;
  }
}
