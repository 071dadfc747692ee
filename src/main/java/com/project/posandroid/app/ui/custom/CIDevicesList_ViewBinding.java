/*
 * Wires a CIDevicesList to its inflated children. The constructor finds each required child by id
 * and assigns it to the matching field. It then attaches a debouncing click handler to the close
 * button that calls buttonClose. unbind reverses this exactly once, nulling the fields and
 * removing the close handler.
 */
package com.project.posandroid.app.ui.custom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class CIDevicesList_ViewBinding implements Unbinder {
  private CIDevicesList target;

  private View btnCloseView;

  @UiThread
  public CIDevicesList_ViewBinding(CIDevicesList target) {
    // The panel itself serves as the view tree to search.
    this(target, target);
  }

  @UiThread
  public CIDevicesList_ViewBinding(final CIDevicesList target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackground'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container_devices, "field 'mContainer'", LinearLayout.class);
    target.mNameArea = Utils.findRequiredViewAsType(source, R.id.name_area, "field 'mNameArea'", TextView.class);
    target.mNotFound = Utils.findRequiredViewAsType(source, R.id.no_found_message, "field 'mNotFound'", TextView.class);
    // Found as a plain View, because the field's type is View.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'buttonClose'");
    // Kept so that unbind can detach the click handler later.
    btnCloseView = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap calls buttonClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonClose(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CIDevicesList target = this.target;
    // A second unbind throws here rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBackground = null;
    target.mContainer = null;
    target.mNameArea = null;
    target.mNotFound = null;
    target.mLoadingView = null;

    // Removing the handler drops its reference to the panel along with the cleared fields.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
