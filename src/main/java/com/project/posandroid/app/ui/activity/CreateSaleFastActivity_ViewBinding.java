/*
 * Connects a CreateSaleFastActivity to its inflated views: the constructor looks up each view by
 * id, stores it in the activity's fields, and attaches click listeners to five of them. Each
 * listener forwards the click to an activity method. unbind reverses this by clearing the
 * activity's fields, then removing the listeners from the five clicked views, which this class
 * keeps in its own fields. unbind may run only once per binding. Every lookup is required, so a
 * layout missing any of these ids fails during construction rather than leaving a field null.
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

public class CreateSaleFastActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it stays set until unbind, and null afterwards is what marks the binding
   * as cleared.
   */
  private CreateSaleFastActivity target;

  /**
   * The five views with listeners are also kept here, apart from the activity's fields, so unbind
   * can still reach them after it has nulled those fields.
   */
  private View tviSuccessView;

  private View btnCancelView;

  private View btnSuccessView;

  private View btnAddCustomerGenericView;

  private View btnRightIdView;

  @UiThread
  public CreateSaleFastActivity_ViewBinding(CreateSaleFastActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSaleFastActivity_ViewBinding(final CreateSaleFastActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a click listener.
    View view;
    target.llaBack = Utils.findRequiredView(source, R.id.llaBack, "field 'llaBack'");
    target.tviTitleTypeDocument = Utils.findRequiredViewAsType(source, R.id.tviTitleTypeDocument, "field 'tviTitleTypeDocument'", TextView.class);
    // findRequiredView throws if the id is absent; the description names both the field and the
    // handler method so the error message points at what needs the view.
    view = Utils.findRequiredView(source, R.id.tviSuccess, "field 'tviSuccess' and method 'handleSuccessSales'");
    target.tviSuccess = view;
    tviSuccessView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its posted re-enable
    // runs, so a quick double tap calls handleSuccessSales once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSuccessSales();
      }
    });
    target.tviTypeDocument = Utils.findRequiredViewAsType(source, R.id.tviTypeDocument, "field 'tviTypeDocument'", TextView.class);
    target.tviTypePayment = Utils.findRequiredViewAsType(source, R.id.tviTypePayment, "field 'tviTypePayment'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.eteNameCustomer, "field 'mName'", EditText.class);
    target.eteDNI = Utils.findRequiredViewAsType(source, R.id.eteDNI, "field 'eteDNI'", EditText.class);
    target.eteRUC = Utils.findRequiredViewAsType(source, R.id.eteRUC, "field 'eteRUC'", EditText.class);
    target.etePP = Utils.findRequiredViewAsType(source, R.id.etePP, "field 'etePP'", EditText.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    target.tviDsctoByProduct = Utils.findRequiredViewAsType(source, R.id.tviDsctoByProduct, "field 'tviDsctoByProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'handleCancel'");
    // The listener is attached to the raw view, but the field is typed Button, so castView checks
    // the type and fails with the field description if it does not match.
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSuccess, "field 'btnSuccess' and method 'handleSuccess'");
    target.btnSuccess = Utils.castView(view, R.id.btnSuccess, "field 'btnSuccess'", Button.class);
    btnSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSuccess();
      }
    });
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    // The field name differs from the layout id (eteVuelto); the error description uses the field
    // name.
    target.eteTurned = Utils.findRequiredViewAsType(source, R.id.eteVuelto, "field 'eteTurned'", EditText.class);
    target.eteTotal = Utils.findRequiredViewAsType(source, R.id.eteTotal, "field 'eteTotal'", EditText.class);
    target.eteDsctoTotal = Utils.findRequiredViewAsType(source, R.id.eteDsctoTotal, "field 'eteDsctoTotal'", EditText.class);
    target.eteReferenceNumber = Utils.findRequiredViewAsType(source, R.id.eteReferenceNumber, "field 'eteReferenceNumber'", EditText.class);
    target.spiBankName = Utils.findRequiredViewAsType(source, R.id.spiBankName, "field 'spiBankName'", Spinner.class);
    target.eteGuideNumber = Utils.findRequiredViewAsType(source, R.id.eteGuideNumber, "field 'eteGuideNumber'", EditText.class);
    target.llaBankName = Utils.findRequiredView(source, R.id.llaBankName, "field 'llaBankName'");
    target.llaReferenceNumber = Utils.findRequiredView(source, R.id.llaReferenceNumber, "field 'llaReferenceNumber'");
    target.llaDsctoByProduct = Utils.findRequiredView(source, R.id.llaDsctoByProduct, "field 'llaDsctoByProduct'");
    target.llaTurned = Utils.findRequiredView(source, R.id.llaTurned, "field 'llaTurned'");
    view = Utils.findRequiredView(source, R.id.btnAddCustomerGeneric, "field 'btnAddCustomerGeneric' and method 'handleAddGenericCustomer'");
    target.btnAddCustomerGeneric = view;
    btnAddCustomerGenericView = view;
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
    // The layout id is btnRightID, while the retained listener view is stored in btnRightIdView.
    view = Utils.findRequiredView(source, R.id.btnRightID, "field 'btnRightID' and method 'changeTypeDocument'");
    target.btnRightID = Utils.castView(view, R.id.btnRightID, "field 'btnRightID'", ImageView.class);
    btnRightIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTypeDocument();
      }
    });
    target.llaGuideNumber = Utils.findRequiredView(source, R.id.llaGuideNumber, "field 'llaGuideNumber'");
    // Unlike the other lla fields, which are bound as plain View, this one is cast to
    // LinearLayout, so the layout element must be a LinearLayout or a subclass of it.
    target.llaPP = Utils.findRequiredViewAsType(source, R.id.llaPP, "field 'llaPP'", LinearLayout.class);
    target.iviSearchPP = Utils.findRequiredViewAsType(source, R.id.iviSearchPP, "field 'iviSearchPP'", ImageView.class);
    target.rviPaymentSale = Utils.findRequiredViewAsType(source, R.id.rviPaymentSale, "field 'rviPaymentSale'", RecyclerView.class);
    target.rlayLoading = Utils.findRequiredView(source, R.id.rlayLoading, "field 'rlayLoading'");
    target.iviChat = Utils.findRequiredView(source, R.id.iviChat, "field 'iviChat'");
    target.eteCommentary = Utils.findRequiredViewAsType(source, R.id.eteCommentary, "field 'eteCommentary'", EditText.class);
  }

  /**
   * Clears every reference the constructor created, so the views no longer point back at the
   * activity through listeners, and the activity no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateSaleFastActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, in the same set, so none of them keeps a view
    // alive.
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
    target.llaPP = null;
    target.iviSearchPP = null;
    target.rviPaymentSale = null;
    target.rlayLoading = null;
    target.iviChat = null;
    target.eteCommentary = null;

    // The anonymous listeners capture the activity, so each one is removed from the view it was
    // set on; the views are reached through the retained fields because the activity's fields are
    // already null.
    tviSuccessView.setOnClickListener(null);
    tviSuccessView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSuccessView.setOnClickListener(null);
    btnSuccessView = null;
    btnAddCustomerGenericView.setOnClickListener(null);
    btnAddCustomerGenericView = null;
    btnRightIdView.setOnClickListener(null);
    btnRightIdView = null;
  }
}
