/*
 * Connects CreateQuotationActivity's fields to views by id under a root hierarchy, and wires five
 * debounced click targets to handleSuccessSales, handleCancel, handleSuccess,
 * handleAddGenericCustomer and changeTypeDocument. Plain views come from findRequiredView, typed
 * ones from findRequiredViewAsType. Views that are both a typed field and a click target are found
 * untyped first and then cast, so the listener can be attached to the raw view. Every lookup is
 * required, so a layout lacking one of these ids fails at binding time. unbind clears each field
 * it set and removes all five listeners.
 */
package com.project.posandroid.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.posandroid.R;

public class CreateQuotationActivity_ViewBinding implements Unbinder {
  private CreateQuotationActivity target;

  /**
   * The five click views are held separately from the activity fields so unbind can detach their
   * listeners even after those fields are nulled.
   */
  private View tviSuccessClickView;
  private View btnCancelClickView;
  private View btnSuccessClickView;
  private View btnAddCustomerClickView;
  private View btnRightClickView;

  /**
   * Convenience entry point that searches the whole window through its decor view.
   */
  @UiThread
  public CreateQuotationActivity_ViewBinding(CreateQuotationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateQuotationActivity_ViewBinding(final CreateQuotationActivity target, View source) {
    this.target = target;

    View view;
    target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
    target.tviTitleTypeDocument = Utils.findRequiredViewAsType(source, R.id.tviTitleTypeDocument, "field 'tviTitleTypeDocument'", TextView.class);
    // tviSuccess is stored as a plain View, so no cast is needed before attaching its listener.
    view = Utils.findRequiredView(source, R.id.tviSuccess, "field 'tviSuccess' and method 'handleSuccessSales'");
    target.tviSuccess = view;
    tviSuccessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSuccessSales();
      }
    });
    target.tviTypeDocument = Utils.findRequiredViewAsType(source, R.id.tviTypeDocument, "field 'tviTypeDocument'", TextView.class);
    target.tviTypePayment = Utils.findRequiredViewAsType(source, R.id.tviTypePayment, "field 'tviTypePayment'", TextView.class);
    // The field name differs from the layout id: mName is bound to eteNameCustomer.
    target.mName = Utils.findRequiredViewAsType(source, R.id.eteNameCustomer, "field 'mName'", EditText.class);
    target.eteDNI = Utils.findRequiredViewAsType(source, R.id.eteDNI, "field 'eteDNI'", EditText.class);
    target.eteRUC = Utils.findRequiredViewAsType(source, R.id.eteRUC, "field 'eteRUC'", EditText.class);
    target.etePP = Utils.findRequiredViewAsType(source, R.id.etePP, "field 'etePP'", EditText.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    target.tviDsctoByProduct = Utils.findRequiredViewAsType(source, R.id.tviDsctoByProduct, "field 'tviDsctoByProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'handleCancel'");
    // castView checks that the found view is a Button and throws if it is not, naming btnCancel in
    // the message.
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSuccess, "field 'btnSuccess' and method 'handleSuccess'");
    target.btnSuccess = Utils.castView(view, R.id.btnSuccess, "field 'btnSuccess'", Button.class);
    btnSuccessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSuccess();
      }
    });
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    // eteTurned is bound to the id eteVuelto, so searching the layout for the field name will not
    // find it.
    target.eteTurned = Utils.findRequiredViewAsType(source, R.id.eteVuelto, "field 'eteTurned'", EditText.class);
    target.eteTotal = Utils.findRequiredViewAsType(source, R.id.eteTotal, "field 'eteTotal'", EditText.class);
    target.eteDsctoTotal = Utils.findRequiredViewAsType(source, R.id.eteDsctoTotal, "field 'eteDsctoTotal'", EditText.class);
    target.eteReferenceNumber = Utils.findRequiredViewAsType(source, R.id.eteReferenceNumber, "field 'eteReferenceNumber'", EditText.class);
    // The bank choice is a Spinner, so any other widget type under this id fails the typed lookup.
    target.spiBankName = Utils.findRequiredViewAsType(source, R.id.spiBankName, "field 'spiBankName'", Spinner.class);
    target.eteGuideNumber = Utils.findRequiredViewAsType(source, R.id.eteGuideNumber, "field 'eteGuideNumber'", EditText.class);
    target.llaBankName = Utils.findRequiredView(source, R.id.llaBankName, "field 'llaBankName'");
    target.llaReferenceNumber = Utils.findRequiredView(source, R.id.llaReferenceNumber, "field 'llaReferenceNumber'");
    target.llaDsctoByProduct = Utils.findRequiredView(source, R.id.llaDsctoByProduct, "field 'llaDsctoByProduct'");
    target.llaTurned = Utils.findRequiredView(source, R.id.llaTurned, "field 'llaTurned'");
    // The listener view for this button is held in btnAddCustomerClickView, a name that does not
    // match its field.
    view = Utils.findRequiredView(source, R.id.btnAddCustomerGeneric, "field 'btnAddCustomerGeneric' and method 'handleAddGenericCustomer'");
    target.btnAddCustomerGeneric = view;
    btnAddCustomerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAddGenericCustomer();
      }
    });
    target.viewDescountProduct = Utils.findRequiredView(source, R.id.viewDescountProduct, "field 'viewDescountProduct'");
    target.viewDescountTotal = Utils.findRequiredView(source, R.id.viewDescountTotal, "field 'viewDescountTotal'");
    target.viewBar2 = Utils.findRequiredView(source, R.id.viewBar2, "field 'viewBar2'");
    target.viewBar1 = Utils.findRequiredView(source, R.id.viewBar1, "field 'viewBar1'");
    target.tviTotalDiscount = Utils.findRequiredViewAsType(source, R.id.tviTotalDiscount, "field 'tviTotalDiscount'", TextView.class);
    target.tviTextTotalDiscount = Utils.findRequiredViewAsType(source, R.id.tviTextTotalDiscount, "field 'tviTextTotalDiscount'", TextView.class);
    target.tviDsctoByProductSymbol = Utils.findRequiredViewAsType(source, R.id.tviDsctoByProductSymbol, "field 'tviDsctoByProductSymbol'", TextView.class);
    target.tviTotalSymbol = Utils.findRequiredViewAsType(source, R.id.tviTotalSymbol, "field 'tviTotalSymbol'", TextView.class);
    target.tviVueltoSymbol = Utils.findRequiredViewAsType(source, R.id.tviVueltoSymbol, "field 'tviVueltoSymbol'", TextView.class);
    // The arrow icon calls changeTypeDocument and is cast to ImageView for its field.
    view = Utils.findRequiredView(source, R.id.btnRightID, "field 'btnRightID' and method 'changeTypeDocument'");
    target.btnRightID = Utils.castView(view, R.id.btnRightID, "field 'btnRightID'", ImageView.class);
    btnRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTypeDocument();
      }
    });
    target.llaGuideNumber = Utils.findRequiredView(source, R.id.llaGuideNumber, "field 'llaGuideNumber'");
    // Payments are listed in a RecyclerView; a different widget under this id fails the typed
    // lookup.
    target.rviPaymentSale = Utils.findRequiredViewAsType(source, R.id.rviPaymentSale, "field 'rviPaymentSale'", RecyclerView.class);
    // llaPP is bound as a LinearLayout, unlike the other lla containers, which are plain Views.
    target.llaPP = Utils.findRequiredViewAsType(source, R.id.llaPP, "field 'llaPP'", LinearLayout.class);
    target.iviSearchPP = Utils.findRequiredViewAsType(source, R.id.iviSearchPP, "field 'iviSearchPP'", ImageView.class);
    // rlayLoading and iviChat are bound as plain Views with no click handler attached here.
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    target.iviChat = Utils.findRequiredView(source, R.id.iviChat, "field 'iviChat'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateQuotationActivity target = this.target;
    // Guards against a double unbind, which would otherwise null fields on a target that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is set back to null in the same order, so none keeps a
    // view alive.
    target.llaBack = null;
    target.tviTitleTypeDocument = null;
    target.tviSuccess = null;
    target.tviTypeDocument = null;
    target.tviTypePayment = null;
    target.mName = null;
    target.eteDNI = null;
    target.eteRUC = null;
    target.etePP = null;
    target.btnRegister = null;
    target.tviDsctoByProduct = null;
    target.btnCancel = null;
    target.btnSuccess = null;
    target.btnUpdate = null;
    target.eteTurned = null;
    target.eteTotal = null;
    target.eteDsctoTotal = null;
    target.eteReferenceNumber = null;
    target.spiBankName = null;
    target.eteGuideNumber = null;
    target.llaBankName = null;
    target.llaReferenceNumber = null;
    target.llaDsctoByProduct = null;
    target.llaTurned = null;
    target.btnAddCustomerGeneric = null;
    target.viewDescountProduct = null;
    target.viewDescountTotal = null;
    target.viewBar2 = null;
    target.viewBar1 = null;
    target.tviTotalDiscount = null;
    target.tviTextTotalDiscount = null;
    target.tviDsctoByProductSymbol = null;
    target.tviTotalSymbol = null;
    target.tviVueltoSymbol = null;
    target.btnRightID = null;
    target.llaGuideNumber = null;
    target.rviPaymentSale = null;
    target.llaPP = null;
    target.iviSearchPP = null;
    target.rlayLoading = null;
    target.iviChat = null;

    // The five listeners are removed and their holders cleared, which releases the lambdas'
    // reference to the activity.
    tviSuccessClickView.setOnClickListener(null);
    tviSuccessClickView = null;
    btnCancelClickView.setOnClickListener(null);
    btnCancelClickView = null;
    btnSuccessClickView.setOnClickListener(null);
    btnSuccessClickView = null;
    btnAddCustomerClickView.setOnClickListener(null);
    btnAddCustomerClickView = null;
    btnRightClickView.setOnClickListener(null);
    btnRightClickView = null;
  }
}
