/*
 * Connects ClientFragment's annotated fields to the views of its inflated layout. The constructor
 * finds each required view by id, casts it where a typed field needs it and stores it on the
 * fragment. It also routes clicks on the create button to handleCreateClients through a debouncing
 * listener. unbind reverses all of this once, clearing the fragment's view fields, the click
 * listener and the saved button reference.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.project.posandroid.R;

public class ClientFragment_ViewBinding implements Unbinder {
  private ClientFragment target;

  /**
   * Held separately so unbind can still detach the click listener after the fragment's field is
   * nulled.
   */
  private View fabCreateClientsView;

  @UiThread
  public ClientFragment_ViewBinding(final ClientFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field and method when the id is absent from
    // the layout.
    target.rviCustomers = Utils.findRequiredViewAsType(source, R.id.rviClient, "field 'rviCustomers'", RecyclerView.class);
    target.llaOpenDrawer = Utils.findRequiredView(source, R.id.llaOpenDrawer, "field 'llaOpenDrawer'");
    target.tviSizeClient = Utils.findRequiredViewAsType(source, R.id.tviSizeClient, "field 'tviSizeClient'", TextView.class);
    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    View view;
    view = Utils.findRequiredView(source, R.id.fabCreateClients, "field 'fabCreateClients' and method 'handleCreateClients'");
    target.fabCreateClients = Utils.castView(view, R.id.fabCreateClients, "field 'fabCreateClients'", FloatingActionButton.class);
    fabCreateClientsView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot start
    // CreateClientActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCreateClients();
      }
    });
    target.eteSearch = Utils.findRequiredViewAsType(source, R.id.eteSearch, "field 'eteSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientFragment target = this.target;
    // The target is cleared below, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviCustomers = null;
    target.llaOpenDrawer = null;
    target.tviSizeClient = null;
    target.tviMessage = null;
    target.llaConnected = null;
    target.llaDisconnected = null;
    target.fabCreateClients = null;
    target.eteSearch = null;

    fabCreateClientsView.setOnClickListener(null);
    fabCreateClientsView = null;
  }
}
