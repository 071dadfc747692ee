/*
 * Connects a SettingsFragment to its layout. The constructor stores the list, the not-found
 * message and the loading overlay in the fragment's fields. It wires the drawer button and the add
 * button to openDrawer and addNewPrinter through debounced listeners that ignore rapid repeat
 * taps. unbind nulls those fields, detaches both listeners and throws if it is called a second
 * time.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View llaOpenDrawerView;

  private View fabAddView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTviNotFoundMessage = Utils.findRequiredViewAsType(source, R.id.tviNotFoundMessage, "field 'mTviNotFoundMessage'", TextView.class);
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    View view;
    // The drawer button has no fragment field. Its view is kept here only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.llaOpenDrawer, "method 'openDrawer'");
    llaOpenDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_add, "method 'addNewPrinter'");
    fabAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewPrinter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTviNotFoundMessage = null;
    target.rlayLoading = null;

    llaOpenDrawerView.setOnClickListener(null);
    llaOpenDrawerView = null;
    fabAddView.setOnClickListener(null);
    fabAddView = null;
  }
}
