/*
 * Connects AssistanceFragment's view fields to the views of an inflated layout and later clears
 * them. The constructor looks up each id in source and assigns the matching field, casting where
 * the field has a specific type; unbind nulls the same fields and may run only once.
 */
package com.project.posandroid.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.project.posandroid.R;

public class AssistanceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which marks the binding as cleared.
   */
  private AssistanceFragment target;

  @UiThread
  public AssistanceFragment_ViewBinding(AssistanceFragment target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent from the layout, naming the field in its
    // message; the AsType form also casts to the given class.
    target.fabTakePhoto = Utils.findRequiredViewAsType(source, R.id.fabTakePhoto, "field 'fabTakePhoto'", FloatingActionButton.class);
    target.btnCheckIn = Utils.findRequiredView(source, R.id.btnCheckIn, "field 'btnCheckIn'");
    target.btnMenu = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu'");
    target.btnCheckOut = Utils.findRequiredView(source, R.id.btnCheckOut, "field 'btnCheckOut'");
    target.btnStartLunch = Utils.findRequiredView(source, R.id.btnStartLunch, "field 'btnStartLunch'");
    target.btnEndLunch = Utils.findRequiredView(source, R.id.btnEndLunch, "field 'btnEndLunch'");
    target.tviAssistanceHourStart = Utils.findRequiredViewAsType(source, R.id.tviAssistanceHourStart, "field 'tviAssistanceHourStart'", TextView.class);
    target.tviAssistanceHourEnd = Utils.findRequiredViewAsType(source, R.id.tviAssistanceHourEnd, "field 'tviAssistanceHourEnd'", TextView.class);
    target.tviAssistanceHourBreakStart = Utils.findRequiredViewAsType(source, R.id.tviAssistanceHourBreakStart, "field 'tviAssistanceHourBreakStart'", TextView.class);
    target.tviAssistanceHourBreakEnd = Utils.findRequiredViewAsType(source, R.id.tviAssistanceHourBreakEnd, "field 'tviAssistanceHourBreakEnd'", TextView.class);
    target.tviEmployeeName = Utils.findRequiredViewAsType(source, R.id.tviEmployeeName, "field 'tviEmployeeName'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistanceFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to these views.
    target.fabTakePhoto = null;
    target.btnCheckIn = null;
    target.btnMenu = null;
    target.btnCheckOut = null;
    target.btnStartLunch = null;
    target.btnEndLunch = null;
    target.tviAssistanceHourStart = null;
    target.tviAssistanceHourEnd = null;
    target.tviAssistanceHourBreakStart = null;
    target.tviAssistanceHourBreakEnd = null;
    target.tviEmployeeName = null;
    target.photo = null;
  }
}
