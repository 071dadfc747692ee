/*
 * Connects an InventoryFragment to its layout: the constructor looks up each view by id in the
 * given root, stores it in the matching fragment field and attaches debounced click handlers to
 * two icons that call handleConnected and handleDisconnected. unbind reverses this by nulling
 * every field it set and removing both listeners. The kept target reference doubles as the bound
 * flag, so an instance can be unbound only once.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class InventoryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first and treats null as proof of an earlier unbind.
   */
  private InventoryFragment target;

  /**
   * Held only so unbind can remove the click listener placed on the imgConnected view.
   */
  private View view2131296600;

  private View view2131296602;

  @UiThread
  public InventoryFragment_ViewBinding(final InventoryFragment target, View source) {
    this.target = target;

    View view;
    target.rviProduct = Utils.findRequiredViewAsType(source, R.id.rviProduct, "field 'rviProduct'", RecyclerView.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    // The field mButtonSave receives the view with id iviCar; field and id names differ here.
    target.mButtonSave = Utils.findRequiredView(source, R.id.iviCar, "field 'mButtonSave'");
    target.llaContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'llaContainer'", RelativeLayout.class);
    target.carContainer = Utils.findRequiredView(source, R.id.carContainer, "field 'carContainer'");
    target.mClearData = Utils.findRequiredView(source, R.id.iviClearCar, "field 'mClearData'");
    target.mMessage = Utils.findRequiredView(source, R.id.tviMessage, "field 'mMessage'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
    target.searchView = Utils.findRequiredViewAsType(source, R.id.eteSearch, "field 'searchView'", AutoCompleteTextView.class);
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.tviSizeProduct = Utils.findRequiredViewAsType(source, R.id.tviSizeProduct, "field 'tviSizeProduct'", TextView.class);
    target.tviTotalProduct = Utils.findRequiredViewAsType(source, R.id.tviTotalProduct, "field 'tviTotalProduct'", TextView.class);
    target.llaEntryProducts = Utils.findRequiredView(source, R.id.llaEntryProducts, "field 'llaEntryProducts'");
    target.llaBarProduct = Utils.findRequiredView(source, R.id.llaBarProduct, "field 'llaBarProduct'");
    target.tviMessageBrand = Utils.findRequiredView(source, R.id.tviMessageBrand, "field 'tviMessageBrand'");
    target.iviScanner = Utils.findRequiredView(source, R.id.iviScanner, "field 'iviScanner'");
    // The description string names the handler, so a failed lookup reports which method lost its
    // view.
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    view2131296600 = view;
    // The anonymous listener captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
    view2131296602 = view;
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
    InventoryFragment target = this.target;
    // A second unbind call ends here with an exception rather than touching the already nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviProduct = null;
    target.llaOpenDrawer = null;
    target.mButtonSave = null;
    target.llaContainer = null;
    target.carContainer = null;
    target.mClearData = null;
    target.mMessage = null;
    target.mTitle = null;
    target.llaBack = null;
    target.searchView = null;
    target.llaDisconnected = null;
    target.llaConnected = null;
    target.tviSizeProduct = null;
    target.tviTotalProduct = null;
    target.llaEntryProducts = null;
    target.llaBarProduct = null;
    target.tviMessageBrand = null;
    target.iviScanner = null;

    // Removing the listeners drops the views' hold on the fragment through the captured target.
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
  }
}
