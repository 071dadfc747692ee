/*
 * Connects CreateIncomesActivity's annotated fields to views in a root hierarchy by id, and
 * attaches debounced click listeners that call handleSaveExpense, handleConnected and
 * handleDisconnected. The constructor must run after setContentView, because each lookup is
 * required and fails with an exception if an id is absent. unbind reverses this: it clears every
 * field it assigned and detaches the three listeners.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.project.posandroid.R;

public class CreateIncomesActivity_ViewBinding implements Unbinder {
  private CreateIncomesActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; imgConnected and
   * imgDisconnected have no field on the activity.
   */
  private View tviSaveClickView;
  private View imgConnectedClickView;
  private View imgDisconnectedClickView;

  @UiThread
  public CreateIncomesActivity_ViewBinding(CreateIncomesActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateIncomesActivity_ViewBinding(final CreateIncomesActivity target, View source) {
    this.target = target;

    View view;
    target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
    // tviSave is both a field and a click target, so the same view is stored twice.
    view = Utils.findRequiredView(source, R.id.tviSave, "field 'tviSave' and method 'handleSaveExpense'");
    target.tviSave = view;
    tviSaveClickView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap triggers at most one
    // save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSaveExpense();
      }
    });
    target.eteDescription = Utils.findRequiredViewAsType(source, R.id.eteDescription, "field 'eteDescription'", EditText.class);
    target.eteName = Utils.findRequiredViewAsType(source, R.id.eteName, "field 'eteName'", EditText.class);
    target.eteAmount = Utils.findRequiredViewAsType(source, R.id.eteAmount, "field 'eteAmount'", EditText.class);
    target.fabTakePhoto = Utils.findRequiredViewAsType(source, R.id.fabTakePhoto, "field 'fabTakePhoto'", FloatingActionButton.class);
    target.rlayLoading = Utils.findRequiredViewAsType(source, R.id.rlayLoading, "field 'rlayLoading'", RelativeLayout.class);
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.tviIncomesAmount = Utils.findRequiredViewAsType(source, R.id.tviIncomesAmount, "field 'tviIncomesAmount'", TextView.class);
    target.activityExpenses = Utils.findRequiredView(source, R.id.activity_expenses, "field 'activityExpenses'");
    // This is a method-only binding: the view is looked up just to attach the click and is not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    imgConnectedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
    imgDisconnectedClickView = view;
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
    CreateIncomesActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    target.llaBack = null;
    target.tviSave = null;
    target.eteDescription = null;
    target.eteName = null;
    target.eteAmount = null;
    target.fabTakePhoto = null;
    target.rlayLoading = null;
    target.llaConnected = null;
    target.llaDisconnected = null;
    target.tviIncomesAmount = null;
    target.activityExpenses = null;

    // Detaching the listeners stops the views from keeping references to the activity after
    // unbinding.
    tviSaveClickView.setOnClickListener(null);
    tviSaveClickView = null;
    imgConnectedClickView.setOnClickListener(null);
    imgConnectedClickView = null;
    imgDisconnectedClickView.setOnClickListener(null);
    imgDisconnectedClickView = null;
  }
}
