/*
 * Connects the retreat activity's annotated fields and click handlers to its views. The
 * constructor finds each required view by id under a source view (by default the window decor),
 * stores it in the activity and attaches debouncing listeners that forward to handleSaveExpense,
 * handleConnected and handleDisconnected. unbind reverses this by nulling every field and removing
 * the listeners.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.project.posandroid.R;

public class CreateRetreatsActivity_ViewBinding implements Unbinder {
  private CreateRetreatsActivity target;

  /**
   * The clickable views are held here so unbind can detach their listeners; the two image views
   * have no field in the activity.
   */
  private View tviSaveClick;
  private View imgConnectedClick;
  private View imgDisconnectedClick;

    @UiThread
  public CreateRetreatsActivity_ViewBinding(CreateRetreatsActivity target) {
    // Searching from the decor view covers the whole window hierarchy of the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateRetreatsActivity_ViewBinding(final CreateRetreatsActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent, and the description string names the field
    // or method in that error.
    target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
    // One view serves both as the tviSave field and as the source of save clicks.
    View view = Utils.findRequiredView(source, R.id.tviSave, "field 'tviSave' and method 'handleSaveExpense'");
    target.tviSave = view;
    tviSaveClick = view;
    // The debouncing listener filters rapid repeat taps, so one quick double tap does not submit
    // the document twice.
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
    target.rviClientList = Utils.findRequiredViewAsType(source, R.id.rviClientList, "field 'rviClientList'", RecyclerView.class);
    target.tviExpenseAmount = Utils.findRequiredViewAsType(source, R.id.tviExpenseAmount, "field 'tviExpenseAmount'", TextView.class);
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.activityExpenses = Utils.findRequiredView(source, R.id.activity_expenses, "field 'activityExpenses'");
    target.tviTitleRetreats = Utils.findRequiredViewAsType(source, R.id.tviTitleRetreats, "field 'tviTitleRetreats'", TextView.class);
    // The view is reused only to attach the click; no field in the activity receives this image
    // view.
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    imgConnectedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
    imgDisconnectedClick = view;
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
    CreateRetreatsActivity target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call takes the error path above.
    this.target = null;

    target.llaBack = null;
    target.tviSave = null;
    target.eteDescription = null;
    target.eteName = null;
    target.eteAmount = null;
    target.fabTakePhoto = null;
    target.rlayLoading = null;
    target.rviClientList = null;
    target.tviExpenseAmount = null;
    target.llaConnected = null;
    target.llaDisconnected = null;
    target.activityExpenses = null;
    target.tviTitleRetreats = null;

    // Removing the listeners stops clicks from reaching an activity whose bindings are gone.
    tviSaveClick.setOnClickListener(null);
    tviSaveClick = null;
    imgConnectedClick.setOnClickListener(null);
    imgConnectedClick = null;
    imgDisconnectedClick.setOnClickListener(null);
    imgDisconnectedClick = null;
  }
}
