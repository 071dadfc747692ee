/*
 * Finds the quotation confirmation screen's widgets under a root view and stores them in fields of
 * a SuccessTransactionQuotationActivity. It binds a comment box and payment list instead of a
 * signature pad. Two images get click listeners that call the activity's connection handlers.
 * Everything runs on the UI thread after the layout is set, and a missing id or wrong class throws
 * during construction. unbind releases fields and listeners exactly once.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class SuccessTransactionQuotationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private SuccessTransactionQuotationActivity target;

  /**
   * Held to detach the imgConnected listener during unbind.
   */
  private View view7f090158;

  /**
   * Held to detach the imgDisconnected listener during unbind.
   */
  private View view7f09015a;

  @UiThread
  public SuccessTransactionQuotationActivity_ViewBinding(SuccessTransactionQuotationActivity target) {
    // Looks views up under the decor view, which requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessTransactionQuotationActivity_ViewBinding(
      final SuccessTransactionQuotationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent, so
    // a successful constructor leaves none of these null.
    target.butSend = Utils.findRequiredView(source, R.id.butSend, "field 'butSend'");
    target.butPrint = Utils.findRequiredView(source, R.id.butPrint, "field 'butPrint'");
    // The butNewSale id maps to the btnNewSale field.
    target.btnNewSale = Utils.findRequiredView(source, R.id.butNewSale, "field 'btnNewSale'");
    target.butShare = Utils.findRequiredView(source, R.id.butShare, "field 'butShare'");
    target.tviVuelto = Utils.findRequiredViewAsType(source, R.id.tviVuelto, "field 'tviVuelto'", TextView.class);
    target.tviPayment = Utils.findRequiredViewAsType(source, R.id.tviPayment, "field 'tviPayment'", TextView.class);
    target.tvidscto = Utils.findRequiredViewAsType(source, R.id.tvidscto, "field 'tvidscto'", TextView.class);
    target.tvitotaldscto = Utils.findRequiredViewAsType(source, R.id.tvitotaldscto, "field 'tvitotaldscto'", TextView.class);
    target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
    target.llaDscto = Utils.findRequiredViewAsType(source, R.id.llaDscto, "field 'llaDscto'", LinearLayout.class);
    target.tvNewSale = Utils.findRequiredViewAsType(source, R.id.tvNewSale, "field 'tvNewSale'", TextView.class);
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.butSendComment = Utils.findRequiredView(source, R.id.butSendComment, "field 'butSendComment'");
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    // The comment input must be an EditText, or the class check throws here.
    target.eteComment = Utils.findRequiredViewAsType(source, R.id.eteComment, "field 'eteComment'", EditText.class);
    target.iviClose = Utils.findRequiredView(source, R.id.iviClose, "field 'iviClose'");
    target.rlaContentComment = Utils.findRequiredView(source, R.id.rlaContentComment, "field 'rlaContentComment'");
    target.tviSend = Utils.findRequiredView(source, R.id.tviSend, "field 'tviSend'");
    target.rviPaymentSale = Utils.findRequiredViewAsType(source, R.id.rviPaymentSale, "field 'rviPaymentSale'", RecyclerView.class);
    // The listeners are attached only after every field lookup succeeds.
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    view7f090158 = view;
    // The debouncing listener turns rapid repeated taps into a single handleConnected call until
    // its main-thread re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleConnected();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDisconnected, "method 'handleDisconnected'");
    view7f09015a = view;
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
    SuccessTransactionQuotationActivity target = this.target;
    // Prevents a second unbind from running against a cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.butSend = null;
    target.butPrint = null;
    target.btnNewSale = null;
    target.butShare = null;
    target.tviVuelto = null;
    target.tviPayment = null;
    target.tvidscto = null;
    target.tvitotaldscto = null;
    target.llaBack = null;
    target.llaDscto = null;
    target.tvNewSale = null;
    target.llaConnected = null;
    target.llaDisconnected = null;
    target.butSendComment = null;
    target.rlayLoading = null;
    target.eteComment = null;
    target.iviClose = null;
    target.rlaContentComment = null;
    target.tviSend = null;
    target.rviPaymentSale = null;

    // The captured target in each listener is released only when its listener is removed here.
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
  }
}
