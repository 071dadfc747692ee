/*
 * Binds the annotated fields of CreateExpensesActivity to views found by id and wires its click
 * handlers, then undoes both in unbind. The constructor looks up each required view in the source
 * view and assigns it to the activity field. For clickable ids it also keeps the view here and
 * installs a debouncing listener that calls the matching activity method. unbind clears the
 * activity fields and those listeners, and it may be called only once.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.project.posandroid.R;

public class CreateExpensesActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already cleared.
   */
  private CreateExpensesActivity target;

  /**
   * Clickable views are kept here because imgConnected and imgDisconnected have no activity field,
   * and unbind needs all four views to remove their listeners.
   */
  private View tviSaveView;
  private View fabTakePhotoView;
  private View imgConnectedView;
  private View imgDisconnectedView;

  @UiThread
  public CreateExpensesActivity_ViewBinding(CreateExpensesActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateExpensesActivity_ViewBinding(final CreateExpensesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field or
    // method in that error.
    target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
    view = Utils.findRequiredView(source, R.id.tviSave, "field 'tviSave' and method 'handleSaveExpense'");
    target.tviSave = view;
    tviSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSaveExpense();
      }
    });
    target.eteDescription = Utils.findRequiredViewAsType(source, R.id.eteDescription, "field 'eteDescription'", EditText.class);
    target.eteName = Utils.findRequiredViewAsType(source, R.id.eteName, "field 'eteName'", EditText.class);
    target.eteAmount = Utils.findRequiredViewAsType(source, R.id.eteAmount, "field 'eteAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fabTakePhoto, "field 'fabTakePhoto' and method 'handleTakePhoto'");
    // Found first as a plain View so the same view can receive the listener, then cast to the
    // field's type.
    target.fabTakePhoto = Utils.castView(view, R.id.fabTakePhoto, "field 'fabTakePhoto'", FloatingActionButton.class);
    fabTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleTakePhoto();
      }
    });
    target.rlayLoading = Utils.findRequiredViewAsType(source, R.id.rlayLoading, "field 'rlayLoading'", RelativeLayout.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.tviTitleExpense = Utils.findRequiredViewAsType(source, R.id.tviTitleExpense, "field 'tviTitleExpense'", TextView.class);
    target.tviExpenseAmount = Utils.findRequiredViewAsType(source, R.id.tviExpenseAmount, "field 'tviExpenseAmount'", TextView.class);
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.checkIgv = Utils.findRequiredViewAsType(source, R.id.checkIgv, "field 'checkIgv'", CheckBox.class);
    target.activityExpenses = Utils.findRequiredView(source, R.id.activity_expenses, "field 'activityExpenses'");
    target.spnTypeExpenses = Utils.findRequiredViewAsType(source, R.id.spnTypeExpenses, "field 'spnTypeExpenses'", Spinner.class);
    target.containerSpinner = Utils.findRequiredView(source, R.id.containerSpinner, "field 'containerSpinner'");
    target.eteOperationNumber = Utils.findRequiredViewAsType(source, R.id.eteOperationNumber, "field 'eteOperationNumber'", EditText.class);
    // These ids bind only methods, so the views are kept for unbind and not assigned to the
    // activity.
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
    CreateExpensesActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llaBack = null;
    target.tviSave = null;
    target.eteDescription = null;
    target.eteName = null;
    target.eteAmount = null;
    target.fabTakePhoto = null;
    target.rlayLoading = null;
    target.photo = null;
    target.tviTitleExpense = null;
    target.tviExpenseAmount = null;
    target.llaConnected = null;
    target.llaDisconnected = null;
    target.checkIgv = null;
    target.activityExpenses = null;
    target.spnTypeExpenses = null;
    target.containerSpinner = null;
    target.eteOperationNumber = null;

    // Removes the listeners so the views no longer call into the activity.
    tviSaveView.setOnClickListener(null);
    tviSaveView = null;
    fabTakePhotoView.setOnClickListener(null);
    fabTakePhotoView = null;
    imgConnectedView.setOnClickListener(null);
    imgConnectedView = null;
    imgDisconnectedView.setOnClickListener(null);
    imgDisconnectedView = null;
  }
}
