/*
 * Fills the four view fields of a TypeDocumentAdapter.ViewHolder by resource id from the row's
 * root view, and sets them back to null on unbind. A second unbind throws instead of clearing
 * again.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class TypeDocumentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private TypeDocumentAdapter.ViewHolder target;

  @UiThread
  public TypeDocumentAdapter$ViewHolder_ViewBinding(TypeDocumentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row or the view has another class;
    // the quoted name identifies the field in the error.
    target.tviName = Utils.findRequiredViewAsType(source, R.id.tviName, "field 'tviName'", TextView.class);
    target.tviCode = Utils.findRequiredViewAsType(source, R.id.tviCode, "field 'tviCode'", TextView.class);
    target.tviTotal = Utils.findRequiredViewAsType(source, R.id.tviTotal, "field 'tviTotal'", TextView.class);
    target.llaContent = Utils.findRequiredViewAsType(source, R.id.llaContent, "field 'llaContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeDocumentAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tviName = null;
    target.tviCode = null;
    target.tviTotal = null;
    target.llaContent = null;
  }
}
