/*
 * Connects the activity's view fields to views looked up by id, and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches a given root and fails if a required view is missing or has the wrong type. unbind may
 * run only once, since a second call finds target null and throws.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class ListOpenCashActivity_ViewBinding implements Unbinder {
  private ListOpenCashActivity target;

  @UiThread
  public ListOpenCashActivity_ViewBinding(ListOpenCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListOpenCashActivity_ViewBinding(ListOpenCashActivity target, View source) {
    this.target = target;

    target.rviProduct = Utils.findRequiredViewAsType(source, R.id.rviProduct, "field 'rviProduct'", RecyclerView.class);
    target.llaClose = Utils.findRequiredView(source, R.id.llaClose, "field 'llaClose'");
    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
    // The tviTotal field is filled from the view with id editText.
    target.tviTotal = Utils.findRequiredViewAsType(source, R.id.editText, "field 'tviTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOpenCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviProduct = null;
    target.llaClose = null;
    target.tviMessage = null;
    target.tviTotal = null;
  }
}
