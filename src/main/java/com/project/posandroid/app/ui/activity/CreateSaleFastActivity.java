/*
 * Drives a quick-sale checkout screen: the sale type, payment types and options come in as intent
 * extras, and the products come from the user session. calculateTotal splits each product into
 * taxed, exempt, unaffected and free sums, applies the whole-sale discount and sets subTotal, the
 * 18 percent igv and total. Payment amounts entered in the adapter flow back through
 * calculatePaymentSale, which sums them and shows the change. Customer lookups go to
 * SaleFastPresenter and return through the view callbacks. createSale validates the document, the
 * payments and the customer, then hands a Payment to the presenter, whose callbacks either open
 * the success screen or re-enable the buttons.
 */
package com.project.posandroid.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.TypePaymentSaleAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.entity.QuotaPayment;
import com.project.posandroid.data.mapper.ClientEntityMapper;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Company;
import com.project.posandroid.domain.model.Payment;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.TypePayment;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.SaleFastPresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.FilterDecimalEditText;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.CreateSaleFastView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the sale state as mutable fields shared by the UI listeners and presenter callbacks, so
 * every step runs on the main thread in the order the events arrive.
 */
public class CreateSaleFastActivity extends BaseToolbarActivity implements CreateSaleFastView,
      CustomDialog.OnDialogListener {

  /**
   * Public extra keys that callers use to configure this screen; INIT_FRAGMENT and TYPE_SALE are
   * read back and passed on unchanged to the success screen.
   */
  public static final String INIT_FRAGMENT = "init_fragment";
  public static final String TYPE_DOCUMENT = "type_document";
  public static final String TYPE_PERSON = "type_person";
  public static final String TYPE_SALE = "TYPE_SALE";
  public static final String IS_QUOTATION = "IS_QUOTATION";
  public static final String TYPE_PAYMENTS_SELECT = "type_document_select";
  public static final String MODE_PAYMENTS = "mode_payments";
  @BindView(R.id.btnRegister)
  Button btnRegister;
  @BindView(R.id.btnUpdate)
  Button btnUpdate;
  @BindView(R.id.eteRUC)
  EditText eteRUC;
  @BindView(R.id.eteDNI)
  EditText eteDNI;
  @BindView(R.id.btnSuccess)
  Button btnSuccess;
  @BindView(R.id.btnCancel)
  Button btnCancel;
  @BindView(R.id.tviTypeDocument)
  TextView tviTypeDocument;
  @BindView(R.id.tviTitleTypeDocument)
  TextView tviTitleTypeDocument;
  @BindView(R.id.eteGuideNumber)
  EditText eteGuideNumber;
  @BindView(R.id.llaBack)
  View llaBack;
  @BindView(R.id.btnRightID)
  ImageView btnRightID;
  @BindView(R.id.viewDescountProduct)
  View viewDescountProduct;
  @BindView(R.id.viewDescountTotal)
  View viewDescountTotal;
  @BindView(R.id.eteDsctoTotal)
  EditText eteDsctoTotal;
  @BindView(R.id.tviDsctoByProduct)
  TextView tviDsctoByProduct;
  @BindView(R.id.llaDsctoByProduct)
  View llaDsctoByProduct;
  @BindView(R.id.etePP)
  EditText etePP;
  @BindView(R.id.llaPP)
  LinearLayout llaPP;
  @BindView(R.id.iviSearchPP)
  ImageView iviSearchPP;
  @BindView(R.id.tviTypePayment)
  TextView tviTypePayment;
  @BindView(R.id.eteTotal)
  EditText eteTotal;
  @BindView(R.id.eteVuelto)
  EditText eteTurned;
  @BindView(R.id.llaTurned)
  View llaTurned;
  @BindView(R.id.rviPaymentSale)
  RecyclerView rviPaymentSale;
  @BindView(R.id.tviTotalDiscount)
  TextView tviTotalDiscount;
  @BindView(R.id.tviTextTotalDiscount)
  TextView tviTextTotalDiscount;
  @BindView(R.id.iviChat)
  View iviChat;
  @BindView(R.id.eteNameCustomer)
  EditText mName;
  @BindView(R.id.viewBar1)
  View viewBar1;
  @BindView(R.id.viewBar2)
  View viewBar2;
  @BindView(R.id.rlayLoading)
  View rlayLoading;
  @BindView(R.id.tviDsctoByProductSymbol)
  TextView tviDsctoByProductSymbol;
  @BindView(R.id.tviTotalSymbol)
  TextView tviTotalSymbol;
  @BindView(R.id.tviVueltoSymbol)
  TextView tviVueltoSymbol;
  @BindView(R.id.llaGuideNumber)
  View llaGuideNumber;
  @BindView(R.id.btnAddCustomerGeneric)
  View btnAddCustomerGeneric;
  @BindView(R.id.eteCommentary)
  EditText eteCommentary;
  @BindView(R.id.eteReferenceNumber)
  EditText eteReferenceNumber;
  @BindView(R.id.llaReferenceNumber)
  View llaReferenceNumber;
  @BindView(R.id.tviSuccess)
  View tviSuccess;
  @BindView(R.id.spiBankName)
  Spinner spiBankName;
  @BindView(R.id.llaBankName)
  View llaBankName;

  /**
   * Sale document kinds, compared against typeDocument; 0 only appears in successSale, where it
   * maps to a credit sale.
   */
  private final int DOC_NOTE_SALE = 1; //Nota de venta.
  private final int DOC_BLT = 2; //Boleta
  private final int DOC_FAC = 3; //Factura
  /**
   * Person/ID kinds held in typeDocumentID; changeTypeDocument cycles through them in this order.
   */
  private final int PERSON_DNI = 1;
  private final int PERSON_RUC = 2;
  private final int PERSON_CE = 3;
  /**
   * Default for typeDocument when no extra is given, and the request code for dialogs built in
   * createSale and validatePayments.
   */
  private final int VALUE_DEFAULT = -1;
  
  private Payment payment;
  private LinearLayoutManager linearLayoutManager;
  private QuotaPayment quotaPayment;
  private Company company;
  private SaleFastPresenter presenter;
  private Realm realm;
  private Dialog dialog;

  /**
   * Per-affection sums that calculateTotal resets to zero and rebuilds on every call; opGravada is
   * kept net of the 18 percent tax and net of the total discount.
   */
  private double opGravada = 0;
  private double opInafectas = 0;
  private double opExonerada = 0;
  private double ICBPER = 0;
  private double opGratuita = 0;
  private double igvTotal = 0;

  /**
   * Passed through to the success screen untouched.
   */
  private int typeSale = 0;
  private boolean isQuotation = false;

  private List<Product> products = new ArrayList<>();
  /**
   * Stays -1 when no extra is sent, which matches no switch case, so no document-specific fields
   * are shown.
   */
  private int typeDocument = VALUE_DEFAULT;
  private int typePerson = 0;
  /**
   * Current person kind: 1 DNI, 2 RUC, 3 the longer document typed in etePP; factura forces 2.
   */
  private int typeDocumentID = 1;
  /**
   * Search key sent with verifyCustomer from the DNI field; showTypeDocument and
   * changeTypeDocument rewrite it.
   */
  private String parameter = "dni";
  private CustomDialog customDialog;
  private double total = 0;
  private double subTotal = 0;
  private float vuelto = 0;
  /**
   * Holds an amount or a percentage, depending on the tag of viewDescountTotal (0 amount, 1
   * percent).
   */
  private double discount = 0;
  private float discountByProduct = 0;
  private TypePaymentSaleAdapter typePaymentSaleAdapter;
  private String idCustomer = null;
  /**
   * The value 3 switches to paying a quota for a known customer: total becomes the quota amount
   * and discounts are hidden.
   */
  private int flowSaleQuota = 0;
  private ClientEntity clienteEntity;
  /**
   * Set false while a sale request is in flight so onBackPressed ignores the back key; showMessage
   * and errorSales set it true again.
   */
  private boolean canGoBack = true;
  private List<TypePayment> typePaymentSelect = new ArrayList<>();
  /**
   * Set true while a name search writes into the ID fields, so their watchers do not start a
   * second lookup or clear the name.
   */
  private boolean isSearchForName = false;
  /**
   * The discount amount actually applied by calculateTotal, after converting a percentage;
   * createSale sends it floored at zero.
   */
  private double totalDiscount;
  /**
   * Sum of all payment amounts, rounded to two decimals, recomputed by calculatePaymentSale.
   */
  private double totalPayment;
  private User user;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_sale_fast);
    // The session user must be loaded first: the Realm configuration is keyed by its id and
    // warehouse, and initUI reads its price symbol and generic customer. initUI runs before
    // loadData because it reads the extras and sets the discount tag that calculateTotal parses.
    PreferencesHelper preferencesHelper = new PreferencesHelper();
    user = preferencesHelper.getUserSession(this);
    realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
    initUI();
    loadData();
  }

  /**
   * Reads the extras, shapes the layout for the document kind and wires every listener; the
   * listeners call presenter lazily, so it may stay null until loadData sets it.
   */
  private void initUI() {
    ButterKnife.bind(this);
    // Without extras the defaults stay in place, including an empty payment list, which leaves
    // loadData's calculatePaymentSale(0) without an item at index 0. When extras are present but
    // lack IS_QUOTATION, isQuotation becomes true.
    if (getIntent().getExtras() != null) {
      typeDocument = getIntent().getExtras().getInt(TYPE_DOCUMENT, -1);
      typePaymentSelect = (List<TypePayment>) getIntent().getExtras().getSerializable(TYPE_PAYMENTS_SELECT);
      typePerson = getIntent().getExtras().getInt(TYPE_PERSON, -1);
      flowSaleQuota = getIntent().getExtras().getInt("sale_quota", 0);
      typeSale = getIntent().getExtras().getInt(TYPE_SALE, 0);
      isQuotation = getIntent().getExtras().getBoolean(IS_QUOTATION, true);
    }

    if (isQuotation){
      llaReferenceNumber.setVisibility(View.GONE);
    }

    // With one payment type its name is shown; with two or more the label reads "PAGO MIXTO". A
    // type with id 6 reveals the reference number and bank fields.
    for (TypePayment typePayment : typePaymentSelect) {
      if (verificateIsPayDeposito()){
        llaReferenceNumber.setVisibility(View.VISIBLE);
        llaBankName.setVisibility(View.VISIBLE);
      }

      if (typePaymentSelect.size() == 1) {
        tviTypePayment.setText(typePayment.getName());
      }else {
        tviTypePayment.setText("PAGO MIXTO");
      }
    }

    linearLayoutManager = new LinearLayoutManager(this);
    rviPaymentSale.setLayoutManager(linearLayoutManager);
    // Factura asks for a RUC only and fixes typeDocumentID at 2 with the switch button hidden;
    // boleta starts on DNI without the generic-customer button; a sale note starts on DNI with
    // that button shown.
    switch (typeDocument) {
      case DOC_FAC:
        eteRUC.setVisibility(View.VISIBLE);
        eteDNI.setVisibility(View.GONE);
        btnRegister.setText("Registrar Cliente RUC");
        btnAddCustomerGeneric.setVisibility(View.GONE);
        llaGuideNumber.setVisibility(View.VISIBLE);
        btnRightID.setVisibility(View.GONE);
        typeDocumentID = 2;
        break;
      case DOC_BLT:
        eteRUC.setVisibility(View.GONE);
        eteDNI.setVisibility(View.VISIBLE);
        llaGuideNumber.setVisibility(View.VISIBLE);
        btnAddCustomerGeneric.setVisibility(View.GONE);
        break;
      case DOC_NOTE_SALE:
        eteDNI.setVisibility(View.VISIBLE);
        btnAddCustomerGeneric.setVisibility(View.VISIBLE);
        break;
    }

    customDialog = new CustomDialog(this);
    showTypeDocument();

    llaBack.setOnClickListener(v -> onBackPressed());

    // Labels follow the default price list's symbol: "$" picks the dollar text and any other
    // symbol the soles text.
    if (user.getPriceDefault().getSymbolCode().equalsIgnoreCase("$")) {
      tviTextTotalDiscount.setText(getString(R.string.dscto_dolares));
    } else {
      tviTextTotalDiscount.setText(getString(R.string.dscto_soles));
    }
    tviTotalDiscount.setText(user.getPriceDefault().getSymbolCode());
    tviDsctoByProductSymbol.setText(user.getPriceDefault().getSymbolCode());
    tviTotalSymbol.setText(user.getPriceDefault().getSymbolCode());
    tviVueltoSymbol.setText(user.getPriceDefault().getSymbolCode());

    // Quota flow: the customer and quota come from the extras and their fields are locked. total
    // is set here and loadData skips calculateTotal, so the quota amount stays the sale total.
    if (flowSaleQuota == 3) {
      Bundle bundle = getIntent().getExtras();
      clienteEntity = (ClientEntity) bundle.getSerializable("key_customer_quota");
      quotaPayment = (QuotaPayment) bundle.getSerializable("key_id_quota");
      eteDNI.setEnabled(false);
      mName.setEnabled(false);
      btnAddCustomerGeneric.setVisibility(View.GONE);
      eteDNI.setText(clienteEntity.getDni());
      mName.setText(clienteEntity.getName());
      viewDescountProduct.setVisibility(View.GONE);
      viewDescountTotal.setVisibility(View.GONE);
      total = quotaPayment.getQuotaAmount();
      String totalFormat = StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode());
      tviTitleTypeDocument.setText(totalFormat);
      viewBar1.setVisibility(View.GONE);
      viewBar2.setVisibility(View.GONE);
      eteDNI.setTextColor(getResources().getColor(R.color.colorBlack));
      mName.setTextColor(getResources().getColor(R.color.colorBlack));
    }

    // The tag is the discount mode flag; calculateTotal and validateClientGeneric parse it, so it
    // must be set before either runs.
    viewDescountTotal.setTag(0);
    // Toggling converts the current discount between amount and percent using the current total,
    // then writes it back into eteDsctoTotal, which fires that field's watcher and recomputes the
    // totals.
    viewDescountTotal.setOnClickListener(v -> {
      if ((int) viewDescountTotal.getTag() == 0) {
        viewDescountTotal.setTag(1);
        viewDescountTotal.setBackgroundColor(getResources().getColor(R.color.colorLightGreen2));
        tviTextTotalDiscount.setText(getString(R.string.dscto_porcentaje));
        tviTotalDiscount.setText("%");
        // Example: amount 10 with total 200 becomes 10*100/200 = 5 percent.
        discount = (discount * 100) / total;
      } else {
        viewDescountTotal.setTag(0);
        viewDescountTotal.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        if (user.getPriceDefault().getSymbolCode().equalsIgnoreCase("$")) {
          tviTextTotalDiscount.setText(getString(R.string.dscto_dolares));
        } else {
          tviTextTotalDiscount.setText(getString(R.string.dscto_soles));
        }
        tviTotalDiscount.setText(user.getPriceDefault().getSymbolCode());
        // Example: 5 percent with total 200 becomes 5*200/100 = 10.
        discount = (discount * total) / 100;
      }
      discount = StringUtils.twoDecimal(discount).floatValue();
      eteDsctoTotal.setText(String.valueOf(discount));
      validateClientGeneric();
    });

    // Searching by name starts only from three characters; the result arrives in
    // successVerifyCustomerByName.
    mName.setOnEditorActionListener((textView, i, keyEvent) -> {
      String name = mName.getText().toString();

      if (name.length() >= 3) {
        btnRegister.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.GONE);
        rlayLoading.setVisibility(View.VISIBLE);
        presenter.verifyCustomerByName(user.getTokenDevice(), name, realm);
      }
      // Returning false leaves the editor action unconsumed, so the keyboard's default handling
      // still runs.
      return false;
    });

    eteDNI.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!isSearchForName) {
          try {
            // A lookup starts only at exactly 8 digits that differ from the generic customer's
            // DNI; any other length clears the name and re-enables it for manual entry. Clearing
            // clienteEntity first means a sale cannot go out with the previous customer while the
            // lookup is pending.
            if (eteDNI.getText().length() == 8
                && !eteDNI.getText().toString().equals(user.getGenericCustomer().getDni())) {
              btnRegister.setVisibility(View.GONE);
              btnUpdate.setVisibility(View.GONE);
              String documentClient = eteDNI.getText().toString();
              if (InternetConnection.checkInternetConnection(getApplicationContext())) {
                clienteEntity = null;
                presenter.verifyCustomer(user.getTokenDevice(), parameter, documentClient);
                mName.setEnabled(false);
              } else {
                showMessage(getString(R.string.message_no_conexion));
              }
            } else {
              mName.setText("");
              mName.setEnabled(true);
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    eteRUC.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!isSearchForName) {
          // At 11 digits the name is locked whether or not a lookup starts; the generic customer's
          // RUC and an offline device both skip the lookup.
          if (eteRUC.getText().length() == 11) {
            btnRegister.setVisibility(View.GONE);
            btnUpdate.setVisibility(View.GONE);
            if (InternetConnection.checkInternetConnection(getApplicationContext())) {
              if (!eteRUC.getText().toString().equals(user.getGenericCustomer().getRuc())) {
                clienteEntity = null;
                presenter.verifyCustomer(user.getTokenDevice(), "ruc", eteRUC.getText().toString());
              }
            } else {
              showMessage(getString(R.string.message_no_conexion));
            }
            mName.setEnabled(false);
          } else {
            mName.setText("");
            mName.setEnabled(true);
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    eteDsctoTotal.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
          // Empty text counts as zero discount. A parse error leaves discount at 0, and the totals
          // are still recomputed before it.
          discount = 0;
          if (!s.toString().equals("")) {
            discount = Float.parseFloat(eteDsctoTotal.getText().toString());
          }
          calculateTotal(products);
          validateClientGeneric();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        // Any discount change zeroes every payment amount, since the entered amounts no longer
        // match the new total.
        clearLsitTypePayment();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Caps the input at 100 in percent mode, or at the current total in amount mode. setText
        // here fires this watcher again, which then finds the value within range.
        if ((int) viewDescountTotal.getTag() == 1) {//Descuento en %
          if (discount > 100) {
            eteDsctoTotal.setText("100");
            discount = 100;
          }
        } else {
          if (discount > total) {
            eteDsctoTotal.setText(StringUtils.formatDecimal(total));
            discount = Float.parseFloat(eteDsctoTotal.getText().toString());
          }
        }
        // setText moves the cursor to the start, so it is put back at the end for continued
        // typing.
        eteDsctoTotal.setSelection(eteDsctoTotal.length());
      }
    });
    eteDsctoTotal.setFilters(new InputFilter[] { new FilterDecimalEditText() });

    etePP.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // More than six characters shows the search button and locks the name; shorter input
        // clears and unlocks it. Typing a number that differs from the loaded customer's also
        // clears the name and hides the update button.
        if (etePP.length() > 6) {
          iviSearchPP.setVisibility(View.VISIBLE);
          mName.setEnabled(false);
        } else {
          mName.setText("");
          iviSearchPP.setVisibility(View.GONE);
          mName.setEnabled(true);
        }
        if (clienteEntity != null && !etePP.getText().toString().equals(clienteEntity.getDni())) {
          btnUpdate.setVisibility(View.GONE);
          mName.setText("");
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });

    // Searches the etePP number with the "dni" key; the result comes back in
    // successVerifyCustomer.
    iviSearchPP.setOnClickListener(v -> {
      presenter.verifyCustomer(user.getTokenDevice(), "dni", etePP.getText().toString());
    });

    iviChat.setOnClickListener(v -> nextData(ChatActivity.class, null, true));

    // Opens the client editor with the current customer and a Payment holding only total and
    // document kind; request code 1 is handled in onActivityResult.
    btnUpdate.setOnClickListener(v -> {
      Bundle bundle = new Bundle();
      Payment payment = new Payment();
      payment.setTotal((float) total);
      payment.setTypeDocument(typeDocument);

      bundle.putSerializable("payment", payment);
      bundle.putSerializable("CLIENT_ENTITY", clienteEntity);
      Intent intent = new Intent(getApplicationContext(), CreateClientActivity.class);
      intent.putExtras(bundle);
      startActivityForResult(intent, 1);
    });
  }

  /**
   * Loads company and products, computes totals, then builds the presenter and the payment
   * adapter. The adapter must exist before calculatePaymentSale, which reads its list.
   */
  private void loadData() {
    PreferencesHelper preferencesHelper = new PreferencesHelper();
    company = preferencesHelper.getCompanyData(this);
    products = user.getProductList();

    // In the quota flow total was set in initUI, so product totals and per-product discounts are
    // not computed.
    if (flowSaleQuota != 3) {
      calculateTotal(products);
      discountByProduct = calculateDiscount();

      if (discountByProduct == 0) {
        llaDsctoByProduct.setVisibility(View.GONE);
      }
      tviDsctoByProduct.setText(StringUtils.formatDecimal(discountByProduct));
    }

    presenter = new SaleFastPresenter();
    presenter.attachedView(this);
    presenter.setRealm(realm);
    presenter.setContext(this);
    // A single payment type is prefilled with the whole total, going through formatDecimal so it
    // holds two decimals, e.g. 236 becomes 236.00.
    if (typePaymentSelect.size() == 1) {
      typePaymentSelect.get(0)
         .setAmount(Float.valueOf(StringUtils.formatDecimal(total)));
    }
    typePaymentSaleAdapter = new TypePaymentSaleAdapter(this, typePaymentSelect, this, user.getPriceDefault().getSymbolCode());
    rviPaymentSale.setAdapter(typePaymentSaleAdapter);

    // Runs once to show the paid total and change for the prefilled amounts.
    calculatePaymentSale(0);//first for loadData
    validateClientGeneric();
  }

  /**
   * Resets every amount to zero and hands the list back to the adapter so the rows redraw.
   */
  private void clearLsitTypePayment() {
    for (TypePayment typePayment : typePaymentSelect) {
      typePayment.setAmount(0.0F);
    }
    typePaymentSaleAdapter.setArrayList(typePaymentSelect);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closes the Realm instance opened in onCreate; the presenter also got this instance in
    // loadData.
    realm.close();
    if (presenter != null) {
      presenter.detachView();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only the client editor uses request code 1. Filling the ID fields here fires their watchers,
    // which may start a new lookup and reset clienteEntity.
    if (resultCode == RESULT_OK && requestCode == 1) {
      clienteEntity = (ClientEntity) data.getExtras().getSerializable("CLIENT_ENTITY");

      switch (clienteEntity.getFlagTypePerson()) {
        case 1:
          mName.setText(clienteEntity.getName() + " " + clienteEntity.getLastname());
          eteDNI.setText(clienteEntity.getDni());
          eteDNI.setVisibility(View.VISIBLE);
          btnUpdate.setVisibility(View.GONE);
          btnRegister.setVisibility(View.GONE);
          break;
        case 2:
          mName.setText(clienteEntity.getName());
          eteRUC.setText(clienteEntity.getRuc());
          btnUpdate.setVisibility(View.GONE);
          btnRegister.setVisibility(View.GONE);
          break;
        case 3:
          mName.setText(clienteEntity.getName() + " " + clienteEntity.getLastname());
          etePP.setText(clienteEntity.getDni());
          btnUpdate.setVisibility(View.GONE);
          btnRegister.setVisibility(View.GONE);
          break;
      }
    }
  }

  @OnClick(R.id.btnAddCustomerGeneric)
  public void handleAddGenericCustomer() {
    // Uses the generic customer from the session. The ID is set before the name because the DNI
    // watcher clears the name when the ID equals the generic DNI.
    clienteEntity = ClientEntityMapper.transformToClientEntity(user.getGenericCustomer());
    if (clienteEntity != null) {
      if (clienteEntity.getFlagTypePerson() == 1) {
        eteDNI.setText(clienteEntity.getDni());
        mName.setText(clienteEntity.getName() + " " + clienteEntity.getLastname());
      } else {
        eteRUC.setText(clienteEntity.getRuc());
      }
    }
  }

  /**
   * Clears all customer fields, whose watchers also run, then moves to the next person kind: for a
   * note or boleta 1 goes to 2, 2 to 3, and 3 past the end wraps to 1. Factura stays at 2.
   */
  @OnClick(R.id.btnRightID)
  public void changeTypeDocument() {
    eteDNI.setText("");
    eteRUC.setText("");
    etePP.setText("");
    mName.setText("");
    clienteEntity = null;
    btnRegister.setVisibility(View.GONE);
    btnUpdate.setVisibility(View.GONE);
    switch (typeDocument) {
      case DOC_NOTE_SALE:
      case DOC_BLT:
        typeDocumentID++;

        // After the last person type, cycle back to DNI
        if (typeDocumentID == PERSON_DNI || typeDocumentID == 4) {
          parameter = "dni";
          llaPP.setVisibility(View.GONE);
          eteDNI.setVisibility(View.VISIBLE);

          btnAddCustomerGeneric.setVisibility(View.VISIBLE);
          btnRegister.setText("Registrar Cliente DNI");
          typeDocumentID = PERSON_DNI;
          btnRegister.setVisibility(View.GONE);
        } else if (typeDocumentID == PERSON_RUC) {
          typeDocumentID = PERSON_RUC;
          parameter = "ruc";
          eteDNI.setVisibility(View.GONE);
          eteRUC.setVisibility(View.VISIBLE);
          btnAddCustomerGeneric.setVisibility(View.GONE);
          btnRegister.setText("Registrar Cliente RUC");
          btnRegister.setVisibility(View.GONE);
        } else if (typeDocumentID == PERSON_CE) {
          parameter = "dni";
          typeDocumentID = PERSON_CE;
          eteRUC.setVisibility(View.GONE);
          llaPP.setVisibility(View.VISIBLE);
          btnAddCustomerGeneric.setVisibility(View.GONE);
          btnRegister.setText("Registrar Cliente");
        }
        break;
      case DOC_FAC:
        typeDocumentID = 2;
        break;
    }
  }

  @OnClick(R.id.btnCancel)
  public void handleCancel() {
    this.onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // While a sale request is in flight the back key and the cancel button do nothing.
    if (canGoBack) {
      super.onBackPressed();
    }
  }

  @OnClick(R.id.btnSuccess)
  public void handleSuccess() {
    // Both confirm actions need a connection before validating; this one leaves the buttons
    // enabled until createSale reaches the presenter call.
    if (InternetConnection.checkInternetConnection(getApplicationContext())) {
      createSale();
    } else {
      Toast.makeText(this, "No hay conexión a internet. Por favor intente nuevamente", Toast.LENGTH_SHORT)
         .show();
    }
  }

  @OnClick(R.id.tviSuccess)
  public void handleSuccessSales() {
    if (InternetConnection.checkInternetConnection(getApplicationContext())) {
      btnSuccess.setEnabled(false);
      createSale();
    } else {
      Toast.makeText(this, "No hay conexión a internet. Por favor intente nuevamente", Toast.LENGTH_SHORT)
         .show();
    }
  }

  /**
   * Checks in order: document fields, payment rules, paid total against total, then customer. Only
   * after all pass does it disable the buttons, block back and call the presenter, whose callbacks
   * re-enable them.
   */
  private void createSale() {
    if (validateDocument(typeDocument)) {
      try {
        // An empty change field counts as 0; a parse error keeps the previous vuelto.
        String vueltoStr = "0.0";
        if (!eteTurned.getText().toString().equals("")) {
          vueltoStr = eteTurned.getText().toString();
        }
        vuelto = Float.parseFloat(vueltoStr);
      } catch (Exception ex) {}

      if (validatePayments()) {
        // Both sides are rounded to two decimals first; e.g. 99.999 paid rounds to 100.00 and
        // covers a total of 100.
        if (StringUtils.twoDecimal(totalPayment) >= StringUtils.twoDecimal(total)) {
          payment = new Payment();
          payment.setTypeDocument(typeDocument);
          payment.setTurnerd(vuelto);
          payment.setTotal((float) total);
          payment.setSubtotal((float) subTotal);
          payment.setDiscount((float) ((totalDiscount < 0) ? 0.00 : totalDiscount));
          payment.setOpGravada((float) opGravada);
          payment.setOpInafectas((float) opInafectas);
          payment.setICBPER((float) ICBPER);
          payment.setOpGratuita((float) opGratuita);
          payment.setIgvTotal((float) igvTotal);
          payment.setOpExonerada((float) opExonerada);
          payment.setTypePaymentSelectSale(typePaymentSelect);
          // With a payment type of id 6, the operation number is the selected bank name, a colon,
          // and the reference number in upper case.
          if (verificateIsPayDeposito()){
            payment.setOperationNumber(spiBankName.getSelectedItem().toString() + ": " + eteReferenceNumber.getText().toString().toUpperCase());
          }
          if (typeDocument != DOC_NOTE_SALE) {
            payment.setRemissionGuide(eteGuideNumber.getText().toString());
          }

          // A customer object and a non-empty name are both required; otherwise the name field is
          // flagged when empty and a no-customer dialog is shown.
          if ((typeDocument == DOC_NOTE_SALE || typeDocument == DOC_BLT || typeDocument == DOC_FAC)
              && mName.getText().length() > 0 && clienteEntity != null) {
            btnSuccess.setEnabled(false);
            tviSuccess.setEnabled(false);
            canGoBack = false;
            PreferencesHelper preferencesHelper = new PreferencesHelper();
            company = preferencesHelper.getCompanyData(this);
            presenter.createSaleDocument(user, clienteEntity, payment, company, idCustomer, mName.getText()
               .toString(), quotaPayment, vuelto, eteCommentary.getText().toString());
          } else {
            if (mName.getText().length() == 0) {
              mName.requestFocus();
              mName.setError(getString(R.string.ingrese_nombre));
            }
            dialog = customDialog.createCustomDialog("", getString(R.string.message_no_customer), this,
               VALUE_DEFAULT, true, false);
            dialog.show();
          }
        } else {
          dialog = customDialog.createCustomDialog("", getString(R.string.message_payment_error), this,
             VALUE_DEFAULT, true, false);
          dialog.show();
        }
      }
    }
  }

  /**
   * True when any selected payment type has id 6; false for an empty list.
   */
  private boolean verificateIsPayDeposito() {
    for (TypePayment typePayment: typePaymentSelect) {
      if (typePayment.getId() == 6){
        return true;
      }
    }
    return false;
  }

  /**
   * A sale of one product with affection 21 skips all payment checks.
   */
  private boolean validatePayments() {
    if (products.size() == 1) {
      if (products.get(0).getTypeAffection() == 21)
        return true;
    }
    for (TypePayment typePayment : typePaymentSelect) {
      // Outside a sale note, a payment type whose amount is 0 or equals the change stops the sale
      // with a dialog asking to pick a single payment mode on the previous screen.
      if (typePayment.getAmount() == 0 || typePayment.getAmount() == vuelto) {
        if (typeDocument != DOC_NOTE_SALE) {
          dialog = customDialog.createCustomDialog("",
             "Si va a pagar el total del monto con un solo tipo de pago, debe seleccionar el pantalla anterior el modo de pago correspondiente", this,
             VALUE_DEFAULT, true, false);
          dialog.show();
          return false;
        }
      }
    }
    // With a payment type of id 6 the reference number is required; the dialog uses its own empty
    // listener, so the dialog field is not involved.
    if (verificateIsPayDeposito()){
      if (eteReferenceNumber.getText().toString().length() == 0){
        new CustomDialog(new CustomDialog.OnDialogListener() {
          @Override
          public void onAcceptDialog(int requestCode) {
          }

          @Override
          public void onCancelDialog(int requestCode) {
          }
        }).createCustomDialog("", "Debe ingresar el número de operación", this, VALUE_DEFAULT, true, false)
           .show();
        return false;
      }
    }
    return true;
  }

  /**
   * Prices are taken as tax-inclusive. Example: one taxed product at 118, quantity 2, no discount
   * gives a base of 236/1.18 = 200, so opGravada 200, igv 36 and total 236. An amount discount of
   * 11.8 removes 10 from the base, giving igv 34.2 and total 224.2.
   */
  private void calculateTotal(List<Product> products) {
    opGravada = 0.00;
    opExonerada = 0.00;
    opInafectas = 0.00;
    igvTotal = 0.00;
    ICBPER = 0.00;
    opGratuita = 0.00;
    totalDiscount = 0.00;
    total = 0.00;
    for (Product product : products) {

      // The unit price comes from StringUtils.priceForUniversalPromo, which takes the whole
      // product list as well as the product.
      double totalPrice = StringUtils.priceForUniversalPromo(user, product, products);
      double p_descuento = product.getDiscount();

      // The per-unit discount is subtracted before multiplying by quantity; totalPoduct is the
      // tax-inclusive line amount and precio_base the same amount divided by 1.18.
      double totalPoduct = ((totalPrice - p_descuento) * product.getQuantity());
      double precio_base = (totalPrice - p_descuento) * product.getQuantity() / 1.18;

      switch (product.getTypeAffection()) {
        case 10: //gravado
          opGravada += precio_base;
          break;
        case 20://exonerada
          opExonerada += totalPoduct;
          break;
        case 30: //inafecta
          opInafectas += totalPoduct;
          break;
        case 21: //gratuitas
          opGratuita += totalPoduct;
          break;
        // Affection 7152 counts as taxed and also adds 0.40 per unit to ICBPER; affection codes
        // not listed are left out of every sum.
        case 7152: //icbper
          opGravada += precio_base;
          ICBPER += product.getQuantity() * 0.40;
          break;
      }
    }
    double dValDescuento = 0;
    double valueDiscount;
    // A percentage discount is applied to the sum of the tax-inclusive amounts, ICBPER included. Free
    // products (affection 21) are left out of this sum, of subTotal and of total.
    valueDiscount = opExonerada + opGravada * 1.18 + opInafectas + ICBPER;
    // Example in percent mode: a discount of 10 on a taxed base of 200 gives 236*10/100 = 23.6
    // taken off.
    if (Integer.parseInt(viewDescountTotal.getTag()
       .toString()) == 1) {//Descuento en porcentaje
      dValDescuento = (valueDiscount * discount) / 100;
    } else {
      dValDescuento = discount;
    }
    // The whole discount is taken from the taxed base as a tax-inclusive amount, so igv is
    // computed after it.
    opGravada -= dValDescuento / 1.18;
    subTotal = (opExonerada + opGravada + opInafectas + ICBPER);
    igvTotal = opGravada * .18;
    totalDiscount = dValDescuento;
    // The formatted total is also the screen title, which is why the title follows every
    // recalculation.
    total = subTotal + igvTotal;
    String totalFormat = StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode());
    tviTitleTypeDocument.setText(totalFormat);
    validateClientGeneric();
  }

  /**
   * Runs after every total change. Its rule only affects a boleta; other document kinds keep their
   * button state.
   */
  private void validateClientGeneric() {
    double totalPriceAux;
    totalPriceAux = total;

    double p_descuento = StringUtils.twoDecimal((Integer.parseInt(viewDescountTotal.getTag()
       .toString()) == 1) ? (totalPriceAux * discount) / 100 : discount)
       .floatValue();

    if (typeDocument == DOC_BLT) {
      // For a boleta with a net amount of 700 or more, an empty DNI field or one holding 88888888
      // is cleared along with the name, and the generic-customer button is hidden. Below 700 the
      // button is shown again. total already has the discount taken off.
      if (total >= 700
          && (eteDNI.getText()
             .toString()
             .equals("88888888") || eteDNI.getText()
             .toString()
             .equals(""))) {
        eteDNI.setText("");
        mName.setText("");
        btnAddCustomerGeneric.setVisibility(View.GONE);
      } else {
        btnAddCustomerGeneric.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Sums per-unit discount times quantity for products with a positive discount, e.g. 2.5 off on 4
   * units gives 10, then rounds to two decimals. Products with zero or negative discounts add
   * nothing.
   */
  private float calculateDiscount() {
    float desc = 0;
    for (Product product : products) {
      if (product.getDiscount() > 0) {
        desc += (product.getDiscount() * product.getQuantity());
      }
    }
    return StringUtils.twoDecimal(desc);
  }

  /**
   * Called by the adapter after the amount at position changes, and once from loadData with 0; the
   * list must hold that position.
   */
  @Override
  public void calculatePaymentSale(int position) {
    double totalPriceAux;
    totalPriceAux = total;
    double p_descuento = StringUtils.twoDecimal((Integer.parseInt(viewDescountTotal.getTag()
       .toString()) == 1) ? (totalPriceAux * discount) / 100 : discount)
       .floatValue();
    List<TypePayment> arrayList = typePaymentSaleAdapter.getArrayList();
    TypePayment typePayment = arrayList.get(position);

    float ingersoFijoTemp = 0;
    totalPayment = 0.0;
    // totalPayment sums all types, while ingersoFijoTemp sums only types whose id is not 1.
    for (int i = 0; i < arrayList.size(); i++) {
      if (arrayList.get(i)
         .getId() != 1) {
        ingersoFijoTemp += arrayList.get(i)
           .getAmount();
      }
      totalPayment += arrayList.get(i)
         .getAmount();
    }
    totalPayment = StringUtils.twoDecimal(totalPayment)
       .floatValue();
    // When an edited type other than id 1 pushes that sum past total, the excess is taken off the
    // edited row, floored at zero. Example: total 100 and an entry of 120 gives 120-100 = 20
    // excess, so the row becomes 100.
    if (typePayment.getId() != 1) {
      if (ingersoFijoTemp > total) {
        double residuo = ingersoFijoTemp - total;
        double nuevoMonto = typePayment.getAmount() - residuo;
        nuevoMonto = StringUtils.twoDecimal(nuevoMonto)
           .floatValue();
        typePayment.setAmount(nuevoMonto < 0 ? 0 : (float) nuevoMonto);
        typePaymentSaleAdapter.setNotifyItem(typePayment, position);
      }
    }

    setTurnedText(totalPayment);

    eteTotal.setText(StringUtils.formatDecimal(totalPayment));
  }

  /**
   * Change is paid minus total and never negative: 130 paid on 100 shows 30.00, and 90 paid shows
   * 0.00.
   */
  private void setTurnedText(double totalIngreso) {
    if (totalIngreso - total >= 0) {
      eteTurned.setText(StringUtils.formatDecimal(totalIngreso - total));
    } else {
      eteTurned.setText("0.00");
    }
  }

  /**
   * Sets the document label and the DNI search key. A sale note uses the RUC key instead only when
   * offline and the person kind extra is 2.
   */
  private void showTypeDocument() {
    String nameDocument = "";
    switch (typeDocument) {
      case DOC_NOTE_SALE:
        nameDocument = getString(R.string.nota_venta);
        parameter = getString(R.string.dni).toLowerCase();
        if (!InternetConnection.checkInternetConnection(this) && typePerson == 2) {
          parameter = getString(R.string.ruc).toLowerCase();
        }
        break;
      case DOC_BLT:
        nameDocument = getString(R.string.boleta);
        parameter = getString(R.string.dni).toLowerCase();
        break;
      case DOC_FAC:
        nameDocument = getString(R.string.factura);
        parameter = getString(R.string.ruc).toLowerCase();
    }
    tviTypeDocument.setText(nameDocument);
  }

  /**
   * Valida los campos para la creación del documento.
   *
   * @param typeDocument: Tipo de documento de venta.
   * @return Si es valido retornará true.
   */
  private boolean validateDocument(int typeDocument) {
    // Factura needs at least 11 characters of RUC after trimming, DNI needs at least 8 and the
    // etePP document at least 6. Person kind 2 under a note or boleta, and document kinds outside
    // the switch, pass without a check.
    switch (typeDocument) {
      case DOC_FAC: {
        String rucNumber = eteRUC.getText()
           .toString()
           .trim();
        if (rucNumber.length() < 11) {
          eteRUC.setError(getString(R.string.ingrese_ruc));
          return false;
        } else if (rucNumber.length() == 0) {
          eteRUC.setError(getString(R.string.ingrese_ruc));
          return false;
        }
      }
      break;
      case DOC_NOTE_SALE:
      case DOC_BLT: {
        switch (typeDocumentID) {
          case 1: {
            String dniNumber = eteDNI.getText()
               .toString()
               .trim();
            if (dniNumber.length() == 0) {
              eteDNI.setError(getString(R.string.ingrese_dni));
              return false;
            } else if (dniNumber.length() < 8) {
              eteDNI.setError(getString(R.string.ingrese_dni));
              return false;
            }
          }
          break;
          case 3:
            String ppNumber = etePP.getText()
               .toString()
               .trim();
            if (ppNumber.length() == 0) {
              etePP.setError("Ingrese el número de documento");
              return false;
            } else if (ppNumber.length() < 6) {
              etePP.setError("Ingrese el número de documento");
              return false;
            }
            break;
        }
      }
    }
    return true;
  }

  @Override
  public void showLoading() {
    rlayLoading.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    rlayLoading.setVisibility(View.GONE);
  }

  @Override
  public void showMessage(String message) {
    // Every presenter message re-enables both confirm buttons and the back key, so the user can
    // retry after a failed request.
    btnSuccess.setEnabled(true);
    tviSuccess.setEnabled(true);
    canGoBack = true;
    StringUtils.showMessage(this, message);
  }

  @Override
  public void successSale(Object sale) {
    // Tags the sale with the code for the document kind, then passes customer, payment, sale and
    // the incoming INIT_FRAGMENT and TYPE_SALE to the success screen. A null sale does nothing.
    if (sale != null) {
      SaleDocument saleDocument = (SaleDocument) sale;
      switch (typeDocument) {
        case 0:
          saleDocument.setTypeDocumentCode("VENTA CREDITO");
          break;
        case DOC_NOTE_SALE:
          saleDocument.setTypeDocumentCode("NVT");
          break;
        case DOC_BLT:
          saleDocument.setTypeDocumentCode("BLT");
          break;
        case DOC_FAC:
          saleDocument.setTypeDocumentCode("FAC");
          break;
      }
      Bundle bundle = new Bundle();
      bundle.putSerializable("customer", clienteEntity);
      bundle.putSerializable("PAYMENT", payment);
      bundle.putSerializable("sale", saleDocument);
      // getIntent().getExtras() is dereferenced here, so this path relies on the screen having
      // been opened with extras.
      bundle.putInt(INIT_FRAGMENT, getIntent().getExtras().getInt(INIT_FRAGMENT));
      bundle.putInt(TYPE_SALE, typeSale);

      if (typeDocument == DOC_NOTE_SALE) bundle.putString("name_customer", mName.getText().toString());

      nextData(SuccessTransactionActivity.class, bundle, false);
    }
  }

  @Override
  public void errorSales() {
    tviSuccess.setEnabled(true);
    btnSuccess.setEnabled(true);
    canGoBack = true;
    showMessage(getString(R.string.error_servidor));
  }

  @Override
  public void errorSales(String message) {
    tviSuccess.setEnabled(true);
    btnSuccess.setEnabled(true);
    canGoBack = true;
    // The dialog's accept button leaves the screen; back is allowed again because canGoBack was
    // reset just above.
    CustomDialog customDialog = new CustomDialog(new CustomDialog.OnDialogListener() {
      @Override
      public void onAcceptDialog(int requestCode) {
        onBackPressed();
      }

      @Override
      public void onCancelDialog(int requestCode) {
      }
    });
    customDialog.createCustomDialog("", message, this, 0, true, false)
       .show();
  }

  /**
   * An id of -1 means the number was not found: the register button is offered. A found customer
   * gets the update button unless its number equals the generic customer's DNI.
   */
  @Override
  public void successVerifyCustomer(Object object) {
    if (object != null) {
      StringUtils.hideSoftKeyboard(this);
      clienteEntity = (ClientEntity) object;
      showCustomer();
      ClientEntity entityClientNull;
      entityClientNull = ClientEntityMapper.transformToClientEntity(user.getGenericCustomer());

      switch (clienteEntity.getFlagTypePerson()) {
        case 1:
          mName.setText(clienteEntity.getName() + " " + clienteEntity.getLastname());
          if (clienteEntity.getId() == -1) {
            messageNoFoundCustomer();
          } else {
            if (eteDNI.getText().toString().equals(entityClientNull.getDni())) {
              btnUpdate.setVisibility(View.GONE);
            } else {
              btnUpdate.setVisibility(View.VISIBLE);
            }
          }
          break;
        case 2:
          mName.setText(clienteEntity.getRzSocial());
          if (clienteEntity.getId() == -1) {
            messageNoFoundCustomer();
          } else {
            if (eteRUC.getText().toString().equals(entityClientNull.getDni())) {
              btnUpdate.setVisibility(View.GONE);
            } else {
              btnUpdate.setVisibility(View.VISIBLE);
            }
          }
          break;
        case 3:
          mName.setText(clienteEntity.getName() + " " + clienteEntity.getLastname());
          if (clienteEntity.getId() == -1) {
            messageNoFoundCustomer();
          } else {
            if (etePP.getText().toString().equals(entityClientNull.getDni())) {
              btnUpdate.setVisibility(View.GONE);
            } else {
              btnUpdate.setVisibility(View.VISIBLE);
            }
          }
          break;
      }

      // A not-found result that carries a price list triggers a recomputation of the totals.
      if (clienteEntity != null){
        if (clienteEntity.getId() == -1 && clienteEntity.getPriceList() != null){
          calculateTotal(products);
          calculateDiscount();
        }
      }
    }
  }

  @Override
  public void successVerifyCustomerByName(Object object) {
    // An empty list does nothing, one match fills the fields directly, and several open a picker.
    // The fields are chosen by the current person kind, not by the customer's own type.
    List<ClientEntity> list = (List<ClientEntity>) object;
    if (list.size() != 0) {
      if (list.size() == 1) {
        clienteEntity = list.get(0);
        showCustomer();
        // The flag is raised around the field writes so the DNI, RUC and etePP watchers skip their
        // lookup and do not clear the name just set.
        isSearchForName = true;
        switch (typeDocumentID) {
          case 1:
            mName.setText(String.format("%s %s", clienteEntity.getName(), clienteEntity.getLastname()));
            eteDNI.setText(clienteEntity.getDni());
            break;
          case 2:
            mName.setText(String.format("%s", clienteEntity.getRzSocial()));
            eteRUC.setText(clienteEntity.getRuc());
            break;
          case 3:
            mName.setText(String.format("%s %s", clienteEntity.getName(), clienteEntity.getLastname()));
            etePP.setText(clienteEntity.getDni());
            break;
        }
        isSearchForName = false;

        if (clienteEntity.getPriceList() != null){
          calculateTotal(products);
          calculateDiscount();
        }

      } else {
        // The picker repeats the single-match steps for the chosen customer; a null choice or a
        // cancel leaves the state unchanged.
        CustomDialog.createNameCustomerDialog(this, list, new CustomDialog.OnDialogObjectListener() {
          @Override
          public void onAcceptDialog(Object data) {
            if (data != null) {
              clienteEntity = (ClientEntity) data;
              showCustomer();
              isSearchForName = true;
              switch (typeDocumentID) {
                case 1:
                  mName.setText(String.format("%s %s", clienteEntity.getName(), clienteEntity.getLastname()));
                  eteDNI.setText(clienteEntity.getDni());
                  break;
                case 2:
                  mName.setText(String.format("%s", clienteEntity.getRzSocial()));
                  eteRUC.setText(clienteEntity.getRuc());
                  break;
                case 3:
                  mName.setText(String.format("%s %s", clienteEntity.getName(), clienteEntity.getLastname()));
                  etePP.setText(clienteEntity.getDni());
                  break;
              }
              isSearchForName = false;

              if (clienteEntity.getPriceList() != null){
                calculateTotal(products);
                calculateDiscount();
              }

            }
          }

          @Override
          public void onCancelDialog(Object data) {

          }
        }).show();
      }
    }
  }

  /**
   * Hides both register and update buttons before a found customer is shown.
   */
  private void showCustomer() {
    btnRegister.setVisibility(View.GONE);
    btnUpdate.setVisibility(View.GONE);
  }

  @Override
  public void noFoundCustomer() {
    hideLoading();
    showMessage(getString(R.string.number_doc_no_found));
    mName.setText("");
    // Builds a placeholder customer holding only the person kind and the typed number, so the
    // register screen opened from messageNoFoundCustomer starts prefilled.
    clienteEntity = new ClientEntity();
    clienteEntity.setFlagTypePerson(typeDocumentID);
    switch (typeDocumentID) {
      case 1:
        clienteEntity.setDni(eteDNI.getText().toString());
        break;
      case 2:
        clienteEntity.setRuc(eteRUC.getText().toString());
        break;
      case 3:
        clienteEntity.setDni(etePP.getText().toString());
        break;
    }
    messageNoFoundCustomer();
  }

  private void messageNoFoundCustomer() {
    hideLoading();
    btnUpdate.setVisibility(View.GONE);
    btnRegister.setVisibility(View.VISIBLE);
    // The listener is replaced on every call and sends the current total, document kind and
    // clienteEntity to the client editor with request code 1.
    btnRegister.setOnClickListener(v -> {
      Bundle bundle = new Bundle();
      Payment payment = new Payment();
      payment.setTotal((float) total);
      payment.setTypeDocument(typeDocument);

      bundle.putSerializable("payment", payment);
      bundle.putSerializable("CLIENT_ENTITY", clienteEntity);
      Intent intent = new Intent(getApplicationContext(), CreateClientActivity.class);
      intent.putExtras(bundle);
      startActivityForResult(intent, 1);
    });
  }

  @Override
  public void onAcceptDialog(int requestCode) {
    // Both callbacks dismiss the dialog last stored in the dialog field, which is set by
    // createSale and validatePayments, the only places that pass this activity as listener.
    dialog.dismiss();
  }

  @Override
  public void onCancelDialog(int requestCode) {
    dialog.dismiss();
  }
}
