/*
 * Connects one PrintersAdapter row to its holder. It stores the name and address TextViews and the
 * main-printer CheckBox in the holder, sends checkbox clicks to checkedAsMain and delete-icon
 * clicks to delete, and keeps both clickable views so unbind can detach their listeners.
 * DebouncingOnClickListener drops clicks that follow too quickly after one that is still being
 * handled, so a fast double tap does not run a handler twice.
 */
package com.project.posandroid.app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class PrintersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrintersAdapter.ViewHolder target;

  private View cbPrinterMainView;

  private View ivDeleteView;

  @UiThread
  public PrintersAdapter$ViewHolder_ViewBinding(final PrintersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTviPrinterName = Utils.findRequiredViewAsType(source, R.id.tviPrinterName, "field 'mTviPrinterName'", TextView.class);
    target.mTviPrinterAddress = Utils.findRequiredViewAsType(source, R.id.tviPrinterAddress, "field 'mTviPrinterAddress'", TextView.class);
    // The checkbox is looked up once and serves both as the field, after a type-checked cast, and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.cbPrinterMain, "field 'mcbPrinterMain' and method 'checkedAsMain'");
    target.mcbPrinterMain = Utils.castView(view, R.id.cbPrinterMain, "field 'mcbPrinterMain'", CheckBox.class);
    cbPrinterMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkedAsMain();
      }
    });
    // The delete icon has no holder field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.ivDelete, "method 'delete'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTviPrinterName = null;
    target.mTviPrinterAddress = null;
    target.mcbPrinterMain = null;

    // Removing the listeners drops these views' references to the holder.
    cbPrinterMainView.setOnClickListener(null);
    cbPrinterMainView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
