/*
 * Finds the completed-transaction screen's widgets under a root view and stores them in fields of
 * a SuccessTransactionActivity. Besides buttons and text views, it binds a gesture overlay used as
 * a signature pad and a payment list. Two images receive click listeners that forward to the
 * activity's connection handlers. Lookups run in order on the UI thread, and any missing id or
 * mismatched class throws before the listeners are attached. One call to unbind releases
 * everything, and a second call throws.
 */
package com.project.posandroid.app.ui.activity;

import android.gesture.GestureOverlayView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class SuccessTransactionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on that to reject a second call.
   */
  private SuccessTransactionActivity target;

  /**
   * Stored so unbind can clear the listener on imgConnected.
   */
  private View view7f090158;

  /**
   * Stored so unbind can clear the listener on imgDisconnected.
   */
  private View view7f09015a;

  @UiThread
  public SuccessTransactionActivity_ViewBinding(SuccessTransactionActivity target) {
    // Resolves views from the decor view, so the layout must already be attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessTransactionActivity_ViewBinding(final SuccessTransactionActivity target,
      View source) {
    this.target = target;

    View view;
    // Buttons bound through findRequiredView are typed only as View here, so the activity may cast
    // them itself. A missing id still throws.
    target.butSend = Utils.findRequiredView(source, R.id.butSend, "field 'butSend'");
    target.butPrint = Utils.findRequiredView(source, R.id.butPrint, "field 'butPrint'");
    // The id butNewSale is stored in the field btnNewSale, so the layout id and field spellings
    // differ.
    target.btnNewSale = Utils.findRequiredView(source, R.id.butNewSale, "field 'btnNewSale'");
    target.butShare = Utils.findRequiredView(source, R.id.butShare, "field 'butShare'");
    target.tviVuelto = Utils.findRequiredViewAsType(source, R.id.tviVuelto, "field 'tviVuelto'", TextView.class);
    target.tvidscto = Utils.findRequiredViewAsType(source, R.id.tvidscto, "field 'tvidscto'", TextView.class);
    target.tvitotaldscto = Utils.findRequiredViewAsType(source, R.id.tvitotaldscto, "field 'tvitotaldscto'", TextView.class);
    target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
    // findRequiredViewAsType checks that the found view is a LinearLayout and throws otherwise.
    target.llaDscto = Utils.findRequiredViewAsType(source, R.id.llaDscto, "field 'llaDscto'", LinearLayout.class);
    target.llaConnected = Utils.findRequiredView(source, R.id.llaConnected, "field 'llaConnected'");
    target.llaDisconnected = Utils.findRequiredView(source, R.id.llaDisconnected, "field 'llaDisconnected'");
    target.tviCleannerFirma = Utils.findRequiredViewAsType(source, R.id.tviCleannerFirma, "field 'tviCleannerFirma'", TextView.class);
    target.tviMessage = Utils.findRequiredViewAsType(source, R.id.tviMessage, "field 'tviMessage'", TextView.class);
    // The signature pad must be a GestureOverlayView in the layout, or the class check here fails.
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signaturePad, "field 'signaturePad'", GestureOverlayView.class);
    target.iviClose = Utils.findRequiredView(source, R.id.iviClose, "field 'iviClose'");
    target.rlaContentFirma = Utils.findRequiredView(source, R.id.rlaContentFirma, "field 'rlaContentFirma'");
    target.tviSend = Utils.findRequiredView(source, R.id.tviSend, "field 'tviSend'");
    target.butFirma = Utils.findRequiredView(source, R.id.butFirma, "field 'butFirma'");
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.rviPaymentSale = Utils.findRequiredViewAsType(source, R.id.rviPaymentSale, "field 'rviPaymentSale'", RecyclerView.class);
    target.tviPayment = Utils.findRequiredViewAsType(source, R.id.tviPayment, "field 'tviPayment'", TextView.class);
    target.iviChat = Utils.findRequiredView(source, R.id.iviChat, "field 'iviChat'");
    target.butLog = Utils.findRequiredView(source, R.id.butLog, "field 'butLog'");
    // The connected listener is bound before the disconnected one, the reverse of the cart
    // bindings, but each listener only affects its own view.
    view = Utils.findRequiredView(source, R.id.imgConnected, "method 'handleConnected'");
    view7f090158 = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread, so handleConnected runs once per burst of taps.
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
    SuccessTransactionActivity target = this.target;
    // The first unbind nulls target, so this check turns any repeat into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled so the activity stops pointing at views of a finished layout.
    target.butSend = null;
    target.butPrint = null;
    target.btnNewSale = null;
    target.butShare = null;
    target.tviVuelto = null;
    target.tvidscto = null;
    target.tvitotaldscto = null;
    target.llaBack = null;
    target.llaDscto = null;
    target.llaConnected = null;
    target.llaDisconnected = null;
    target.tviCleannerFirma = null;
    target.tviMessage = null;
    target.signaturePad = null;
    target.iviClose = null;
    target.rlaContentFirma = null;
    target.tviSend = null;
    target.butFirma = null;
    target.rlayLoading = null;
    target.imageView3 = null;
    target.rviPaymentSale = null;
    target.tviPayment = null;
    target.iviChat = null;
    target.butLog = null;

    // Detaching the listeners breaks the path from each view back to the activity through the
    // captured target.
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
  }
}
