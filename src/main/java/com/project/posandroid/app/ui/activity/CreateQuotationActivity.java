/*
 * Screen that turns the session user's product list or a quota payment into a sale document (note,
 * boleta or factura), collects the customer's identification, discount and payment split, and
 * submits everything to SaleFastPresenter. onCreate loads the session user and opens that user's
 * Realm, initUI reads the intent extras and wires every watcher and click handler, and loadData
 * computes totals, creates the presenter and binds the payment adapter. The presenter's callbacks
 * (successVerifyCustomer, noFoundCustomer, successSale, errorSales) write the shared clientEntity,
 * total and discount fields back into the views. createSale then copies those fields into a
 * Payment. Because the presenter is created only in loadData, any listener that calls it must not
 * fire before loadData has run.
 */
package com.project.posandroid.app.ui.activity;

import android.annotation.SuppressLint;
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
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CreateSaleFastView so SaleFastPresenter and TypePaymentSaleAdapter can call back into
 * it. It is also the OnDialogListener for the error dialogs stored in the dialog field, so
 * onAcceptDialog and onCancelDialog only dismiss that dialog.
 */
public class CreateQuotationActivity extends BaseToolbarActivity implements CreateSaleFastView, CustomDialog.OnDialogListener {

    /**
     * Intent extra key; its value is read in successSale and passed on unchanged to
     * SuccessTransactionQuotationActivity.
     */
    public static final String INIT_FRAGMENT = "init_fragment";
    public static final String MODE_PAYMENTS = "mode_payments";
    public static final String TYPE_PERSON = "type_person";
    public static final String TYPE_DOCUMENT = "type_document";
    /**
     * Key for the serialized list of payment methods chosen on the previous screen; initUI casts
     * it to List<TypePayment>.
     */
    public static final String TYPE_PAYMENTS_SELECT = "type_document_select";
    //Types documents sales
    private final int DOC_NOTE_SALE = 1, DOC_BLT = 2, DOC_FAC = 3;
    /**
     * Person-type constants; customer flags elsewhere in this class are compared against the
     * literals 1, 2 and 3 directly.
     */
    private final int PERSON_DNI = 1, PERSON_RUC = 2, PERSON_CE = 3;
    /**
     * Fallback when TYPE_DOCUMENT or TYPE_PERSON is missing from the extras; with -1 every switch
     * on typeDocument falls to its default branch, so no document-specific inputs are shown.
     */
    private final int VALUE_DEFAULT = -1;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.btnAddCustomerGeneric)
    View btnAddCustomerGeneric;
    @BindView(R.id.spiBankName)
    Spinner spiBankName;
    @BindView(R.id.btnSuccess)
    Button btnSuccess;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.rlayLoading)
    View rlayLoading;
    @BindView(R.id.tviSuccess)
    View tviSuccess;
    @BindView(R.id.viewDescountProduct)
    View viewDescountProduct;
    @BindView(R.id.viewDescountTotal)
    View viewDescountTotal;
    @BindView(R.id.btnRightID)
    ImageView btnRightID;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.tviTitleTypeDocument)
    TextView tviTitleTypeDocument;
    @BindView(R.id.eteNameCustomer)
    EditText mName;
    @BindView(R.id.tviTypeDocument)
    TextView tviTypeDocument;
    @BindView(R.id.eteRUC)
    EditText eteRUC;
    @BindView(R.id.eteDNI)
    EditText eteDNI;
    @BindView(R.id.llaBankName)
    View llaBankName;
    @BindView(R.id.eteGuideNumber)
    EditText eteGuideNumber;
    @BindView(R.id.llaGuideNumber)
    View llaGuideNumber;
    @BindView(R.id.llaReferenceNumber)
    View llaReferenceNumber;
    @BindView(R.id.etePP)
    EditText etePP;
    @BindView(R.id.llaPP)
    LinearLayout llaPP;
    @BindView(R.id.eteReferenceNumber)
    EditText eteReferenceNumber;
    @BindView(R.id.tviTypePayment)
    TextView tviTypePayment;
    @BindView(R.id.llaBack)
    View llaBack;
    @BindView(R.id.eteTotal)
    EditText eteTotal;
    @BindView(R.id.eteVuelto)
    EditText eteTurned;
    @BindView(R.id.iviSearchPP)
    ImageView iviSearchPP;
    @BindView(R.id.rviPaymentSale)
    RecyclerView rviPaymentSale;
    @BindView(R.id.llaDsctoByProduct)
    View llaDsctoByProduct;
    @BindView(R.id.tviDsctoByProduct)
    TextView tviDsctoByProduct;
    @BindView(R.id.llaTurned)
    View llaTurned;
    @BindView(R.id.tviTotalDiscount)
    TextView tviTotalDiscount;
    @BindView(R.id.tviDsctoByProductSymbol)
    TextView tviDsctoByProductSymbol;
    @BindView(R.id.eteDsctoTotal)
    EditText eteDsctoTotal;
    @BindView(R.id.tviTextTotalDiscount)
    TextView tviTextTotalDiscount;
    @BindView(R.id.tviTotalSymbol)
    TextView tviTotalSymbol;
    @BindView(R.id.tviVueltoSymbol)
    TextView tviVueltoSymbol;
    @BindView(R.id.viewBar1)
    View viewBar1;
    @BindView(R.id.viewBar2)
    View viewBar2;
    @BindView(R.id.iviChat)
    View iviChat;
    /**
     * Mirrors the discount mode toggled by viewDescountTotal: true while the discount field is an
     * amount, false while it is a percentage. The calculations read the view's tag, not this flag.
     */
    private boolean isSol = true;
    private List<Product> products = new ArrayList<>();
    private User user;
    /**
     * One of DOC_NOTE_SALE, DOC_BLT or DOC_FAC. It decides which ID fields are shown, what
     * validateDocument checks and whether a remission guide is attached.
     */
    private int typeDocument = VALUE_DEFAULT;
    private List<Integer> typePayments = new ArrayList<>();
    private Payment payment;
    private Realm realm;
    private Dialog dialog;
    private SaleFastPresenter presenter;
    private TypePaymentSaleAdapter typePaymentSaleAdapter;
    /**
     * Running results of calculateTotal; total is the tax-inclusive amount due. vuelto is the
     * change parsed from eteTurned in createSale.
     */
    private double total = 0.0, subTotal = 0.0, vuelto = 0.0, discount = 0.0;//valores x default
    private float discountByProduct = 0.0F;
    private String idCustomer = null;
    private CustomDialog customDialog;
    /**
     * A value of 3 marks the quota-payment flow: total comes from the QuotaPayment extra instead
     * of the products, and the customer fields are locked.
     */
    private int flowSaleQuota = 0;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Compared with typeDocumentID in changeTypeDocument. These values sit one below the 1/2/3
     * codes the rest of the class stores in typeDocumentID, and that offset produces the rotation
     * traced there.
     */
    private int DOCUMENT_DNI = 0, DOCUMENT_RUC = 1, DOCUMENT_PP = 2;
    private Company company;

    /**
     * Tax breakdown rebuilt from scratch on each calculateTotal call and copied into the Payment
     * in createSale; igvTotal is 18% of opGravada.
     */
    private double opGravada = 0, opInafectas = 0, opExonerada = 0, ICBPER = 0, opGratuita = 0, igvTotal = 0;
    private double totalDiscount;
    private double totalResult = 0;
    /**
     * typeDocumentID selects which identity field is active: 1 for eteDNI, 2 for eteRUC, 3 for
     * etePP. It is read by validateDocument, noFoundCustomer and the name-search callbacks.
     */
    private int typePerson = 0, typeDocumentID = 1;
    private List<TypePayment> typePaymentSelect = new ArrayList<>();
    private QuotaPayment quotaPayment;
    /**
     * Document kind sent to presenter.verifyCustomer from the DNI watcher; showTypeDocument and
     * changeTypeDocument switch it between "dni" and "ruc".
     */
    private String parameter = "dni";
    private ClientEntity clientEntity;
    /**
     * Set true only while a name-search result is written into the ID fields, so the DNI and RUC
     * watchers skip their lookup for that programmatic setText.
     */
    private boolean isSearchForName = false;
    private boolean isQuotation = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_sale_fast);
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        user = preferencesHelper.getUserSession(this);
        // The Realm is scoped to the session user's id and warehouse, so the user must be loaded
        // before the instance can be opened. onDestroy closes this instance.
        RealmConfiguration realmConfiguration = MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse());
        realm = Realm.getInstance(realmConfiguration);
        // initUI must run before loadData: loadData reads the extras that initUI copies into
        // fields and relies on the views bound by ButterKnife.
        initUI();
        loadData();
    }

    @SuppressLint("SetTextI18n")
    private void initUI() {
        ButterKnife.bind(this);
        // Without extras, typePaymentSelect keeps its empty list and typeDocument stays
        // VALUE_DEFAULT.
        if (getIntent().getExtras() != null) {
            typeDocument = getIntent().getExtras().getInt(TYPE_DOCUMENT, VALUE_DEFAULT);
            // Unchecked cast of the serialized extra. If the key is absent the field becomes null
            // and the loop below fails, so callers are expected to always pass it.
            typePaymentSelect = (List<TypePayment>) getIntent().getExtras().getSerializable(TYPE_PAYMENTS_SELECT);
            typePerson = getIntent().getExtras().getInt(TYPE_PERSON, VALUE_DEFAULT);
            flowSaleQuota = getIntent().getExtras().getInt("sale_quota", 0);
            isQuotation = getIntent().getExtras().getBoolean("IS_QUOTATION");
        }
        // A payment method with id 6 adds the reference-number and bank inputs;
        // verificateIsPayDeposito uses the same id to build the operation number. The label shows
        // the method's own name only when exactly one method was chosen, otherwise "PAGO MIXTO".
        for (TypePayment typePayment : typePaymentSelect) {
            if(typePayment.getId() == 6){
                llaReferenceNumber.setVisibility(View.VISIBLE);
                llaBankName.setVisibility(View.VISIBLE);
            }
            if (typePaymentSelect.size() == 1) {
                tviTypePayment.setText(typePayment.getName());
            } else {
                tviTypePayment.setText("PAGO MIXTO");
            }
        }

        // This runs after the loop, so for a quotation the reference-number row stays hidden even
        // when a method with id 6 made it visible.
        if (isQuotation) {
            llaReferenceNumber.setVisibility(View.GONE);
        } else {
            llaReferenceNumber.setVisibility(View.VISIBLE);
        }

        linearLayoutManager = new LinearLayoutManager(this);
        rviPaymentSale.setLayoutManager(linearLayoutManager);

        // Chooses the starting identity field. Note and boleta start on DNI (typeDocumentID keeps
        // its initial 1); factura starts on RUC with typeDocumentID 2 and hides btnRightID, so its
        // type cannot be rotated.
        switch (typeDocument) {
            case DOC_NOTE_SALE:
                eteDNI.setVisibility(View.VISIBLE);
                btnAddCustomerGeneric.setVisibility(View.VISIBLE);
                break;
            case DOC_BLT:
                eteRUC.setVisibility(View.GONE);
                eteDNI.setVisibility(View.VISIBLE);
                llaGuideNumber.setVisibility(View.VISIBLE);
                //Cambiando vista para colocar el DNI provicionalmente
                btnAddCustomerGeneric.setVisibility(View.GONE);
                typeDocumentID = 1;
                break;
            case DOC_FAC:
                eteRUC.setVisibility(View.VISIBLE);
                eteDNI.setVisibility(View.GONE);
                btnRegister.setText("Registrar Cliente RUC");
                btnAddCustomerGeneric.setVisibility(View.GONE);
                llaGuideNumber.setVisibility(View.VISIBLE);
                //Cambiando vista para colocar el RUC provicionalmente
                typeDocumentID = 2;
                btnRightID.setVisibility(View.GONE);
                typeDocumentID = 2;
                break;
            default:
                break;
        }

        // The dialog helper reports back to this activity, whose onAcceptDialog and onCancelDialog
        // dismiss whichever dialog is currently held in the dialog field.
        customDialog = new CustomDialog(this);

        // Sets the title and the lookup parameter before any watcher can fire a customer search.
        showTypeDocument();

        llaBack.setOnClickListener(v -> onBackPressed());

        // A "$" symbol on the user's default price list picks the dollar discount label; any other
        // symbol gets the soles label.
        if (user.getPriceDefault().getSymbolCode().equalsIgnoreCase("$")) {
            tviTextTotalDiscount.setText(getString(R.string.dscto_dolares));
        } else {
            tviTextTotalDiscount.setText(getString(R.string.dscto_soles));
        }

        tviTotalDiscount.setText(user.getPriceDefault().getSymbolCode());
        tviDsctoByProductSymbol.setText(user.getPriceDefault().getSymbolCode());
        tviTotalSymbol.setText(user.getPriceDefault().getSymbolCode());
        tviVueltoSymbol.setText(user.getPriceDefault().getSymbolCode());

        // Quota flow: the customer and quota come from the extras and the ID and name fields are
        // disabled. Both discount controls are hidden, so total stays equal to the quota amount;
        // loadData also skips calculateTotal in this flow.
        if (flowSaleQuota == 3) {
            Bundle bundle = getIntent().getExtras();
            clientEntity = (ClientEntity) bundle.getSerializable("key_customer_quota");
            quotaPayment = (QuotaPayment) bundle.getSerializable("key_id_quota");
            eteDNI.setEnabled(false);
            mName.setEnabled(false);
            btnAddCustomerGeneric.setVisibility(View.GONE);
            eteDNI.setText(clientEntity.getDni());
            mName.setText(clientEntity.getName());
            viewDescountProduct.setVisibility(View.GONE);
            viewDescountTotal.setVisibility(View.GONE);

            total = quotaPayment.getQuotaAmount();
            String totalResult2 = StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode());
            tviTitleTypeDocument.setText(totalResult2);
            viewBar1.setVisibility(View.GONE);
            viewBar2.setVisibility(View.GONE);
            eteDNI.setTextColor(this.getResources().getColor(R.color.colorBlack));
            mName.setTextColor(this.getResources().getColor(R.color.colorBlack));
        }

        // Tag 0 means the discount field holds an amount and tag 1 a percentage. Every total
        // calculation reads this tag, so it must be set before loadData runs calculateTotal.
        viewDescountTotal.setTag(0);
        viewDescountTotal.setOnClickListener(v -> {
            // Toggling converts the current discount into the other mode against the current
            // total. For example, with total 200 and discount 20, switching to percent gives
            // 20*100/200 = 10, and switching back gives 10*200/100 = 20. The tag is changed before
            // setText, so the eteDsctoTotal watcher fired by setText recomputes in the new mode.
            if ((int) viewDescountTotal.getTag() == 0) {
                viewDescountTotal.setTag(1);
                viewDescountTotal.setBackgroundColor(getResources().getColor(R.color.colorLightGreen2));

                isSol = false;
                tviTextTotalDiscount.setText(getString(R.string.dscto_porcentaje));
                tviTotalDiscount.setText("%");
                discount = discount * 100 / total;
            } else {
                viewDescountTotal.setTag(0);
                viewDescountTotal.setBackgroundColor(getResources().getColor(R.color.colorWhite));

                isSol = true;
                if (user.getPriceDefault().getSymbolCode().equalsIgnoreCase("$")) {
                    tviTextTotalDiscount.setText(getString(R.string.dscto_dolares));
                } else {
                    tviTextTotalDiscount.setText(getString(R.string.dscto_soles));
                }
                tviTotalDiscount.setText(user.getPriceDefault().getSymbolCode());
                discount = discount * total / 100;
            }
            // Rounds to two decimals through a float before writing the field, so the watcher
            // parses the same rounded value.
            discount = StringUtils.twoDecimal(discount).floatValue();
            eteDsctoTotal.setText(String.valueOf(discount));
            validateClientGeneric();
        });

        // Starts a name search on the keyboard action once at least three characters are typed;
        // the result arrives in successVerifyCustomerByName. Returning false lets the default
        // editor action still run.
        mName.setOnEditorActionListener((v, actionId, event) -> {
            String customerName = mName.getText().toString();

            if (customerName.length() >= 3) {
                btnRegister.setVisibility(View.GONE);
                btnUpdate.setVisibility(View.GONE);
                rlayLoading.setVisibility(View.VISIBLE);
                presenter.verifyCustomerByName(user.getTokenDevice(), customerName, realm);
            }
            return false;
        });

        eteDNI.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Skipped while a name-search result is being written, otherwise filling eteDNI
                // would start a second lookup by document.
                if (!isSearchForName) {
                    try {
                        // A lookup starts only at exactly 8 characters and only when the number
                        // differs from the generic customer's DNI. Clearing clientEntity first
                        // means a failed or pending lookup cannot leave the previous customer
                        // attached to the sale.
                        if (eteDNI.getText().length() == 8) {
                            if (!eteDNI.getText().toString().equals(user.getGenericCustomer().getDni())) {
                                btnRegister.setVisibility(View.GONE);
                                btnUpdate.setVisibility(View.GONE);
                                String idDocument = eteDNI.getText().toString();
                                if (InternetConnection.checkInternetConnection(getApplicationContext())) {
                                    clientEntity = null;
                                    presenter.verifyCustomer(user.getTokenDevice(), parameter, idDocument);
                                    mName.setEnabled(false);
                                } else {
                                    showMessage(getString(R.string.message_no_conexion));
                                }
                            } else {
                                // Typing the generic customer's DNI clears the name.
                                // handleAddGenericCustomer therefore sets the DNI before the name,
                                // or the name would be wiped.
                                mName.setText("");
                                mName.setEnabled(true);
                            }
                        } else {
                            mName.setText("");
                            mName.setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mName.setText("");
                        mName.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        eteRUC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!isSearchForName) {
                    // A RUC lookup starts at exactly 11 characters. The name is locked even when
                    // offline or when the RUC is the generic customer's, and any other length
                    // clears and unlocks it.
                    if (eteRUC.getText().length() == 11) {
                        btnRegister.setVisibility(View.GONE);
                        btnUpdate.setVisibility(View.GONE);
                        if (InternetConnection.checkInternetConnection(getApplicationContext())) {
                            if (!eteRUC.getText().toString().equals(user.getGenericCustomer().getRuc())) {
                                clientEntity = null;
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
            public void afterTextChanged(Editable editable) {

            }
        });

        eteDsctoTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // An empty field means no discount. Every edit recomputes the totals and then
                    // zeroes all payment amounts, because the old split no longer matches the new
                    // total.
                    discount = 0.0;
                    if (!charSequence.toString().equals("")) {
                        discount = Float.valueOf(eteDsctoTotal.getText().toString());
                    }
                    calculateTotal(products);

                    validateClientGeneric();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                clearLsitTypePayment();
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Clamps the entered value: in percent mode to 100, in amount mode to the current
                // total. The clamping setText re-enters this watcher, which recomputes with the
                // clamped value; the selection is moved to the end because setText would otherwise
                // place the cursor at the start.
                if ((int) viewDescountTotal.getTag() == 1) {
                    if (discount > 100) {
                        eteDsctoTotal.setText("100");
                        discount = 100;
                    }
                } else {
                    if (discount > total) {
                        eteDsctoTotal.setText(StringUtils.formatDecimal(total));
                        discount = Float.valueOf(eteDsctoTotal.getText().toString());
                    }
                }

                eteDsctoTotal.setSelection(eteDsctoTotal.length());
            }
        });

        // Input filter restricting the discount field to decimal entry before the watcher parses
        // it with Float.valueOf.
        eteDsctoTotal.setFilters(new InputFilter[]{new FilterDecimalEditText()});

        etePP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The search icon appears only past six characters, and the name is locked while
                // it is shown. Editing the number away from the loaded customer's document hides
                // the update button and clears the name.
                if (etePP.length() > 6) {
                    iviSearchPP.setVisibility(View.VISIBLE);
                    mName.setEnabled(false);
                } else {
                    mName.setText("");
                    iviSearchPP.setVisibility(View.GONE);
                    mName.setEnabled(true);
                }
                if (clientEntity != null) {
                    if (!etePP.getText().toString().equals(clientEntity.getDni())) {
                        btnUpdate.setVisibility(View.GONE);
                        mName.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // A document number in etePP is always looked up with the "dni" parameter.
        iviSearchPP.setOnClickListener(v -> presenter.verifyCustomer(user.getTokenDevice(), "dni", etePP.getText().toString()));

        iviChat.setOnClickListener(v -> nextData(ChatActivity.class, null,true));
    }

    /**
     * Resets every chosen payment method to 0 and pushes the list back to the adapter so the rows
     * redraw. It needs the adapter created in loadData.
     */
    private void clearLsitTypePayment() {
        for (TypePayment typePayment : typePaymentSelect) {
            typePayment.setAmount(0);
        }
        typePaymentSaleAdapter.setArrayList(typePaymentSelect);
    }


    private void loadData() {
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        company = preferencesHelper.getCompanyData(this);
        // The products to be sold come from the session user, not from the intent.
        products = user.getProductList();
        // Quota flow already set total from the quota, so product totals and the per-product
        // discount row are computed only outside that flow. The discount row is hidden when the
        // products carry no discount.
        if (flowSaleQuota != 3) {
            calculateTotal(products);
            discountByProduct = calculateDiscount();
            if (discountByProduct == 0) {
                llaDsctoByProduct.setVisibility(View.GONE);
            }
            tviDsctoByProduct.setText(StringUtils.formatDecimal(discountByProduct));
        }
        // The presenter needs the view, the Realm and a context attached before any verify or
        // create call. Watchers that call it are only expected to fire after this point.
        presenter = new SaleFastPresenter();
        presenter.attachedView(this);
        presenter.setRealm(realm);
        presenter.setContext(this);

        // With a single payment method, its amount is prefilled with the whole total, rounded
        // through StringUtils.formatDecimal and parsed back to float.
        if (typePaymentSelect.size() == 1) {
            typePaymentSelect.get(0).setAmount(Float.valueOf(StringUtils.formatDecimal(total)));
        }
        typePaymentSaleAdapter = new TypePaymentSaleAdapter(this, typePaymentSelect, this, user.getPriceDefault().getSymbolCode());
        rviPaymentSale.setAdapter(typePaymentSaleAdapter);
        // Fills the paid-total and change fields from the starting amounts. It reads position 0,
        // so the payment list must not be empty.
        calculatePaymentSale(0);
        validateClientGeneric();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate.
        realm.close();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the CreateClientActivity launched by the register and update buttons.
        // On RESULT_OK the returned client is shown in the field matching its flag (1 DNI, 2 RUC,
        // 3 etePP). Writing the DNI here fires the DNI watcher and can start a fresh lookup for
        // that number.
        if (resultCode == RESULT_OK && requestCode == 1) {
            clientEntity = (ClientEntity) data.getExtras().getSerializable("CLIENT_ENTITY");
            switch (clientEntity.getFlagTypePerson()) {
                case 1://DNI
                    mName.setText(clientEntity.getName() + " " + clientEntity.getLastname());
                    eteDNI.setText(clientEntity.getDni());
                    eteDNI.setVisibility(View.VISIBLE);
                    btnUpdate.setVisibility(View.GONE);
                    btnRegister.setVisibility(View.GONE);
                    break;
                case 2://RUC
                    mName.setText(clientEntity.getName());
                    eteRUC.setText(clientEntity.getRuc());
                    btnUpdate.setVisibility(View.GONE);
                    btnRegister.setVisibility(View.GONE);
                    break;
                case 3://pp
                    mName.setText(clientEntity.getName() + " " + clientEntity.getLastname());
                    etePP.setText(clientEntity.getDni());
                    btnUpdate.setVisibility(View.GONE);
                    btnRegister.setVisibility(View.GONE);
                    break;
            }
        }
        // Runs even on cancel, hiding the register and update buttons in every case.
        showCustomer();
    }

    @OnClick(R.id.btnAddCustomerGeneric)
    public void handleAddGenericCustomer() {
        try {
            // Loads the session's generic customer. A person-type generic customer fills DNI then
            // name; any other flag fills only the RUC, whose watcher skips the lookup because it
            // matches the generic RUC.
            clientEntity = ClientEntityMapper.transformToClientEntity(user.getGenericCustomer());
            if (clientEntity != null) {
                if (clientEntity.getFlagTypePerson() == 1) {
                    eteDNI.setText(clientEntity.getDni());
                    mName.setText(clientEntity.getName() + " " + clientEntity.getLastname());
                } else
                    eteRUC.setText(clientEntity.getRuc());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnRightID)
    public void changeTypeDocument() {
        mName.setText("");
        eteDNI.setText("");
        eteRUC.setText("");
        etePP.setText("");
        clientEntity = null;
        btnRegister.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.GONE);
        switch (typeDocument) {
            case DOC_NOTE_SALE:
                if (typeDocumentID == DOCUMENT_DNI) {
                    parameter = "dni";
                    llaPP.setVisibility(View.GONE);
                    eteDNI.setVisibility(View.VISIBLE);
                    btnAddCustomerGeneric.setVisibility(View.VISIBLE);
                    btnRegister.setText("Registrar Cliente DNI");
                    btnRegister.setVisibility(View.GONE);
                } else if (typeDocumentID == DOCUMENT_RUC) {
                    parameter = "ruc";
                    eteDNI.setVisibility(View.GONE);
                    eteRUC.setVisibility(View.VISIBLE);
                    btnAddCustomerGeneric.setVisibility(View.GONE);
                    btnRegister.setText("Registrar Cliente RUC");
                    btnRegister.setVisibility(View.GONE);
                } else if (typeDocumentID == DOCUMENT_PP) {
                    eteRUC.setVisibility(View.GONE);
                    llaPP.setVisibility(View.VISIBLE);
                    btnAddCustomerGeneric.setVisibility(View.GONE);
                    btnRegister.setText("Registrar Cliente");
                }
                if(typeDocumentID == 3){
                    typeDocumentID = DOCUMENT_RUC;
                    parameter = "dni";
                    llaPP.setVisibility(View.GONE);
                    eteDNI.setVisibility(View.VISIBLE);
                    btnAddCustomerGeneric.setVisibility(View.VISIBLE);
                    btnRegister.setText("Registrar Cliente DNI");
                    btnRegister.setVisibility(View.GONE);
                }else {
                    typeDocumentID++;
                }
                break;
            case DOC_BLT:
                // A boleta toggles only between etePP (typeDocumentID 3) and DNI (typeDocumentID
                // 1), using whether the etePP row is showing.
                if (llaPP.getVisibility() == View.GONE) {
                    llaPP.setVisibility(View.VISIBLE);
                    eteDNI.setVisibility(View.GONE);
                    btnAddCustomerGeneric.setVisibility(View.GONE);
                    btnRegister.setText("Registrar Cliente");
                    typeDocumentID = 3;
                } else {
                    parameter = "dni";
                    llaPP.setVisibility(View.GONE);
                    eteDNI.setVisibility(View.VISIBLE);
                    eteRUC.setVisibility(View.GONE);
                    btnAddCustomerGeneric.setVisibility(View.VISIBLE);
                    btnRegister.setText("Registrar Cliente DNI");
                    typeDocumentID = 1;
                }
                break;
            case DOC_FAC:
                // A factura is forced to the RUC view; btnRightID is hidden for facturas in
                // initUI.
                typeDocumentID = 2;
                if (typeDocumentID == DOCUMENT_DNI) {
                    parameter = "dni";
                    llaPP.setVisibility(View.GONE);
                    eteDNI.setVisibility(View.VISIBLE);
                    btnAddCustomerGeneric.setVisibility(View.VISIBLE);
                    btnRegister.setText("Registrar Cliente DNI");
                    btnRegister.setVisibility(View.GONE);
                } else if (typeDocumentID == DOCUMENT_RUC) {
                    parameter = "ruc";
                    eteDNI.setVisibility(View.GONE);
                    eteRUC.setVisibility(View.VISIBLE);
                    btnAddCustomerGeneric.setVisibility(View.GONE);
                    btnRegister.setText("Registrar Cliente RUC");
                    btnRegister.setVisibility(View.GONE);
                } else if (typeDocumentID == DOCUMENT_PP) {
                    eteRUC.setVisibility(View.GONE);
                    llaPP.setVisibility(View.VISIBLE);
                    btnAddCustomerGeneric.setVisibility(View.GONE);
                    btnRegister.setText("Registrar Cliente");
                }
                if(typeDocumentID == 3){
                    typeDocumentID = DOCUMENT_RUC;
                    parameter = "dni";
                    llaPP.setVisibility(View.GONE);
                    eteDNI.setVisibility(View.VISIBLE);
                    btnAddCustomerGeneric.setVisibility(View.VISIBLE);
                    btnRegister.setText("Registrar Cliente DNI");
                    btnRegister.setVisibility(View.GONE);
                }else {
                    typeDocumentID++;
                }
                break;
        }
    }

    @OnClick(R.id.btnCancel)
    public void handleCancel() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Besides the default back behaviour, opens DashboardActivity with a cleared task, passing
        // fragment number 26 and the IS_SALE flag. Cancel and the errorSales dialog both leave
        // through here.
        super.onBackPressed();
        Bundle bundle = new Bundle();
        bundle.putInt("num_fragment", 26);
        bundle.putInt("IS_SALE", 1);
        nextDataClearActivity(DashboardActivity.class, bundle,false);
    }

    @OnClick(R.id.btnSuccess)
    public void handleSuccess() {
        // Disabled at once to block double taps; it is re-enabled when offline, by showMessage,
        // and by errorSales.
        btnSuccess.setEnabled(false);
        if (InternetConnection.checkInternetConnection(getApplicationContext())) {
            createSale();
        } else {
            Toast.makeText(this, "No hay conexión a internet. Por favor intente nuevamente", Toast.LENGTH_SHORT).show();
            btnSuccess.setEnabled(true);
        }
    }

    @OnClick(R.id.tviSuccess)
    public void handleSuccessSales() {
        // Alternate submit trigger; unlike btnSuccess it does not disable itself before
        // createSale.
        if (InternetConnection.checkInternetConnection(getApplicationContext())) {
            createSale();
        } else {
            Toast.makeText(this, "No hay conexión a internet. Por favor intente nuevamente", Toast.LENGTH_SHORT).show();
        }
    }

    private void createSale() {
        // Re-enabled here so that a validation failure leaves the button usable. It is disabled
        // again just before the presenter call.
        btnSuccess.setEnabled(true);
        // validateDocument shows its own field error when it fails.
        if (validateDocument(typeDocument)) {
            try {
                // An empty change field counts as 0. A parse failure leaves the previous vuelto in
                // place.
                String vueltoResult = eteTurned.getText().toString().equals("") ? "0.0" : eteTurned.getText().toString();
                vuelto = Float.parseFloat(vueltoResult);
            } catch (Exception e) {
            }

            //validar si solo tiene un metodo de pago solo se coloca el total
            if (!validatePayments()) {
                return;
            }

            // Both sides are rounded to two decimals before comparing, so float drift in the
            // summed payments does not block an exact payment. The totalPayment sum is maintained
            // by calculatePaymentSale.
            if (StringUtils.twoDecimal(totalPayment) >= StringUtils.twoDecimal(total)) {
                payment = new Payment();
                payment.setTypeDocument(typeDocument);
                payment.setTurnerd((float) vuelto);
                payment.setTotal((float) total);
                payment.setSubtotal((float) subTotal);
                // A negative accumulated discount is sent as 0.
                payment.setDiscount((float) (totalDiscount < 0 ? 0 : totalDiscount));
                payment.setOpGravada((float) opGravada);
                payment.setOpInafectas((float) opInafectas);
                payment.setICBPER((float) ICBPER);
                payment.setOpGratuita((float) opGratuita);
                payment.setIgvTotal((float) igvTotal);
                payment.setOpExonerada((float) opExonerada);
                payment.setTypePaymentSelectSale(typePaymentSelect);
                // The operation number joins the selected bank name and the upper-cased reference,
                // for example "BANK: ABC123".
                if(verificateIsPayDeposito()){
                    payment.setOperationNumber(spiBankName.getSelectedItem().toString() + ": " + eteReferenceNumber.getText().toString().toUpperCase());
                }

                // Only boletas and facturas carry a remission guide number.
                if (typeDocument != DOC_NOTE_SALE) {
                    payment.setRemissionGuide(eteGuideNumber.getText().toString());
                }
                //Realizando  la validación para verificar que se tenga un cliente
                if ((typeDocument == DOC_NOTE_SALE || typeDocument == DOC_BLT) && mName.getText().length() > 0) {
                    btnSuccess.setEnabled(false);
                    tviSuccess.setEnabled(false);
                    presenter.createSaleDocumentQuotation(user, clientEntity, payment, company, idCustomer, mName.getText().toString(), quotaPayment,(float) vuelto);
                }else if(clientEntity != null){
                    //Aqui ya existe un cliente para enviar sin los datos del nombre
                    btnSuccess.setEnabled(false);
                    tviSuccess.setEnabled(false);
                    presenter.createSaleDocumentQuotation(user, clientEntity, payment, company, idCustomer, mName.getText().toString(), quotaPayment,(float) vuelto);
                }
                else {
                    if (mName.getText().length() == 0) {
                        mName.requestFocus();
                        mName.setError(getString(R.string.ingrese_nombre));
                    }
                    dialog = customDialog.createCustomDialog("", getString(R.string.message_no_customer), this, -1, true, false);
                    dialog.show();
                }
            } else {
                // The entered payments add up to less than the total.
                dialog = customDialog.createCustomDialog("", getString(R.string.message_payment_error), this, -1, true, false);
                dialog.show();
            }
        }

    }

    /**
     * True if any chosen payment method has id 6, the same id that reveals the bank and reference
     * inputs in initUI.
     */
    private boolean verificateIsPayDeposito() {
        for (TypePayment typePayment : typePaymentSelect) {
            if (typePayment.getId() == 6) {
                return true;
            }
        }
        return false;
    }

    private boolean validatePayments() {
        // A sale of a single product with affection 21 (counted as opGratuita in calculateTotal)
        // skips the amount checks.
        if (products.size() == 1)
            if (products.get(0).getTypeAffection() == 21) return true;
        // Rejects the split if any chosen method has amount 0 or an amount equal to the change.
        // For example, cash 100 plus card 0 on a total of 50 fails because the card row is 0.
        for (TypePayment typePayment : typePaymentSelect) {
            if (typePayment.getAmount() == 0 || typePayment.getAmount() == vuelto) {
                dialog = customDialog.createCustomDialog("", "Si va a pagar el total del monto con un solo tipo de pago, debe seleccionar el pantalla anterior el modo de pago correspondiente", this, -1, true, false);
                dialog.show();
                return false;
            }
        }
        return true;
    }

    //Metodo que calcula los avalores finales de las operaciones
    private void calculateTotal(List<Product> products) {
        double igvd = 0;
        opGravada = 0;
        opExonerada = 0;
        opInafectas = 0;
        igvTotal = 0;
        ICBPER = 0;
        opGratuita = 0;
        totalDiscount = 0;
        total = 0;
        double price = 0;
        double opGravadaNotDiscount = 0;

        for (Product product : products) {
            // Unit price after any promotion, minus the product's per-unit discount, times
            // quantity. For example, 118 minus 0, times 2, gives 236; dividing by 1.18 gives the
            // net 200.
            price = StringUtils.priceForUniversalPromo(user, product, products);
            double discount = product.getDiscount();
            price = (price - discount) * product.getQuantity();
            igvd = price / 1.18;
            // Codes 10 and 7152 add the net amount to the taxed base; 7152 also adds 0.4 of ICBPER
            // per unit. Codes 20, 30 and 21 add the gross price to exonerated, unaffected and
            // free. Any other code contributes nothing.
            switch (product.getTypeAffection()) {
                case 10:
                    opGravadaNotDiscount += igvd;
                    break;
                case 20:
                    opExonerada += price;
                    break;
                case 30:
                    opInafectas += price;
                    break;
                case 21:
                    opGratuita += price;
                    break;
                case 7152:
                    opGravadaNotDiscount += igvd;
                    ICBPER += product.getQuantity() * 0.4;
                    break;

            }
        }

        //Se calcula el descuento
        double amountDiscount = opExonerada + opGravadaNotDiscount * 1.18 + opInafectas + ICBPER;
        // The tag of viewDescountTotal selects the discount mode: 0 means the discount field is an
        // amount, 1 means a percentage of the tax-inclusive amounts (exonerated + taxed with IGV +
        // unaffected + ICBPER, never opGratuita). Either is divided by 1.18 because it is taken off
        // the taxed base before the 18% is added back.
        double discount = Integer.parseInt(viewDescountTotal.getTag().toString()) == 1 ? amountDiscount * this.discount / 100 : this.discount;
        // For example, a net taxed base of 200 with an amount discount of 11.8 gives opGravada
        // 190, IGV 34.2 and total 224.2, which is 236 - 11.8. opGratuita is left out of subTotal
        // and total.
        opGravada = opGravadaNotDiscount - (discount / 1.18);
        subTotal = opExonerada + opGravada + opInafectas + ICBPER;
        igvTotal = opGravada * 0.18;
        totalDiscount = discount;
        total = subTotal + igvTotal;

        String totalResult = StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode());
        tviTitleTypeDocument.setText(totalResult);
        // Every recalculation re-applies the boleta threshold check against the new total.
        validateClientGeneric();
    }

    private void validateClientGeneric() {
        // For boletas, a total of 700.00 or more clears the DNI and name and hides the
        // generic-customer button, so a named customer must be entered; at 699.99 the button
        // shows. Because this runs on every recalculation, a customer typed earlier is wiped
        // whenever the total reaches the threshold.
        double discountTotal = StringUtils.twoDecimal(Integer.parseInt(viewDescountTotal.getTag().toString()) == 1 ? total * this.discount / 100 : this.discount).floatValue();
        if (typeDocument == DOC_BLT) {
            if (total >= 700.00) {
                eteDNI.setText("");
                mName.setText("");
                btnAddCustomerGeneric.setVisibility(View.GONE);
            } else {
                btnAddCustomerGeneric.setVisibility(View.VISIBLE);
            }
        }
    }

    //Metodo para obtener todos lo descuentos de los productos
    private float calculateDiscount() {
        // Sums per-unit discount times quantity, treating negative discounts as 0. For example, a
        // discount of 2.5 on 4 units adds 10.
        float discountByProduct = 0;
        for (Product product : products) {
            discountByProduct += ((product.getDiscount() < 0) ? 0 : product.getDiscount()) * product.getQuantity();
        }
        return discountByProduct;
    }


    @SuppressLint("SetTextI18n")
    private void setTurnedText(float result) {
        // Change is what was paid minus the total, floored at 0.00. For example, paid 250 on a
        // total of 224.2 shows 25.80.
        if (result - total >= 0) {
            eteTurned.setText(StringUtils.formatDecimal(result - total));
        } else {
            eteTurned.setText("0.00");
        }
    }

    @SuppressLint("SetTextI18n")
    private void showTypeDocument() {
        String title = "";
        // Also sets the lookup parameter. A note starts on "dni" but uses "ruc" when offline and
        // the incoming person type is 2. A factura always uses "ruc".
        switch (typeDocument) {
            case DOC_NOTE_SALE: {
                title = getString(R.string.nota_venta);
                parameter = getString(R.string.dni).toLowerCase();
                if (!InternetConnection.checkInternetConnection(this) && typePerson == 2) {
                    parameter = getString(R.string.ruc).toLowerCase();
                }
                break;
            }
            case DOC_BLT: {
                title = getString(R.string.boleta);
                parameter = getString(R.string.dni).toLowerCase();
                break;
            }
            case DOC_FAC: {
                title = getString(R.string.factura);
                parameter = getString(R.string.ruc).toLowerCase();
                break;
            }
        }
        tviTypeDocument.setText(title);
    }

    /**
     * Numeral de metodo de cada tipo de venta
     * 1. Nota de venta, metodo por ruc y dni
     * 2. Boleta, metodo por dni
     * 3. Factura, metodo de factura por ruc
     */
    private boolean validateDocument(int idDocument) {
        // typeDocumentID 2 (the RUC field) is not checked for notes and boletas, so it always
        // passes. DNI needs at least 8 trimmed characters, etePP at least 6.
        if (idDocument == DOC_BLT || idDocument == DOC_NOTE_SALE) {
            if (typeDocumentID == 1) {
                String idDocumento = eteDNI.getText().toString().trim();
                if (idDocumento.length() == 0) {
                    eteDNI.setError(getString(R.string.ingrese_dni));
                    return false;
                } else if (idDocumento.length() < 8) {
                    eteDNI.setError(getString(R.string.ingrese_dni));
                    return false;
                }
            } else if(typeDocumentID == 3) {
                String passport = etePP.getText().toString().trim();
                if (passport.length() == 0) {
                    etePP.setError("Ingrese el número de documento");
                    return false;
                } else if (passport.length() < 6) {
                    etePP.setError("Ingrese el número de documento");
                    return false;
                }
            }
        } else if (idDocument == DOC_FAC) {
            // A factura needs at least 11 trimmed characters in the RUC field.
            String idDocument2 = eteRUC.getText().toString().trim();
            if (idDocument2.length() < 11) {
                eteRUC.setError(getString(R.string.ingrese_ruc));
                return false;
            } else if (idDocument2.length() == 0) {
                eteRUC.setError(getString(R.string.ingrese_ruc));
                return false;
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
        // Every message, including presenter errors, re-enables both submit controls so the user
        // can retry.
        btnSuccess.setEnabled(true);
        tviSuccess.setEnabled(true);
        StringUtils.showMessage(this, message);
    }

    @Override
    public void successSale(Object response) {
        if (response != null) {
            // The response is assumed to be a SaleDocument. It is forwarded with the customer and
            // the Payment built in createSale; the name is added only for notes, which may have no
            // clientEntity. This reads INIT_FRAGMENT from the intent extras, so they must be
            // present.
            SaleDocument saleDocument = (SaleDocument) response;
            Bundle bundle = new Bundle();
            bundle.putSerializable("customer", clientEntity);
            bundle.putSerializable("PAYMENT", payment);
            bundle.putSerializable("sale", saleDocument);
            bundle.putInt(INIT_FRAGMENT, getIntent().getExtras().getInt(INIT_FRAGMENT));
            if (typeDocument == DOC_NOTE_SALE) {
                bundle.putString("name_customer", mName.getText().toString());
            }
            nextData(SuccessTransactionQuotationActivity.class, bundle, false);
        }
    }

    @Override
    public void errorSales() {
        tviSuccess.setEnabled(true);
        btnSuccess.setEnabled(true);
        showMessage(getString(R.string.error_servidor));
    }

    @Override
    public void errorSales(String message) {
        // A dedicated listener, so accepting this dialog leaves the screen through onBackPressed
        // instead of just dismissing.
        CustomDialog customDialog = new CustomDialog(new CustomDialog.OnDialogListener() {
            @Override
            public void onAcceptDialog(int task) {
                onBackPressed();
            }

            @Override
            public void onCancelDialog(int task) {

            }
        });
        customDialog.createCustomDialog("", message, this, 0, true, false).show();
    }

    @Override
    public void successVerifyCustomer(Object response) {
        // A null response is ignored. A customer with id -1 is treated as not found and offers
        // registration.
        if (response != null) {//Si encuentra el cliente
            StringUtils.hideSoftKeyboard(this);
            clientEntity = (ClientEntity) response;
            showCustomer();

            // The generic customer's DNI is compared with the entered number, so the update button
            // stays hidden for the generic customer and shows for any other found customer.
            ClientEntity existingCustomer = ClientEntityMapper.transformToClientEntity(user.getGenericCustomer());

            switch (clientEntity.getFlagTypePerson()) {
                case 1://DNI
                    mName.setText(clientEntity.getName() + " " + clientEntity.getLastname());
                    if (clientEntity.getId() == -1) {
                        messageNoFoundCustomer();
                    } else if (eteDNI.getText().toString().equals(existingCustomer.getDni())) {
                        btnUpdate.setVisibility(View.GONE);
                    } else {
                        btnUpdate.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2://RUC
                    mName.setText(clientEntity.getRzSocial());
                    if (clientEntity.getId() == -1) {
                        messageNoFoundCustomer();
                    } else if (eteRUC.getText().toString().equals(existingCustomer.getDni())) {
                        btnUpdate.setVisibility(View.GONE);
                    } else {
                        btnUpdate.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    mName.setText(clientEntity.getName() + " " + clientEntity.getLastname());
                    if (clientEntity.getId() == -1) {
                        messageNoFoundCustomer();
                    } else if (etePP.getText().toString().equals(existingCustomer.getDni())) {
                        btnUpdate.setVisibility(View.GONE);
                    } else {
                        btnUpdate.setVisibility(View.VISIBLE);
                    }
                    break;
            }

            // The update listener is replaced on each successful lookup. At click time it sends
            // the current clientEntity and total to CreateClientActivity, whose result returns to
            // onActivityResult with request code 1.
            btnUpdate.setOnClickListener(v -> {

                Bundle bundle = new Bundle();
                Payment payment = new Payment();
                payment.setTotal((float) total);
                payment.setTypeDocument(typeDocument);
                bundle.putSerializable("payment", payment);
                bundle.putSerializable("CLIENT_ENTITY", clientEntity);

                Intent intent = new Intent(getApplicationContext(), CreateClientActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            });
            // A found customer with a price list triggers a fresh total calculation.
            if (clientEntity.getPriceList() != null) {
                calculateTotal(products);
                calculateDiscount();
            }
        }
    }

    @Override
    public void successVerifyCustomerByName(Object response) {
        List<ClientEntity> customerList = (List<ClientEntity>) response;
        // An empty result does nothing. One match is applied directly; several matches open a
        // picker that applies the chosen one the same way.
        if (customerList.size() != 0) {
            if (customerList.size() == 1) {
                clientEntity = customerList.get(0);
                showCustomer();
                // Brackets the programmatic writes so the DNI and RUC watchers do not start a
                // second lookup by document for the customer just chosen.
                isSearchForName = true;
                switch (typeDocumentID) {
                    case 1: {
                        mName.setText(String.format("%s %s", clientEntity.getName(), clientEntity.getLastname()));
                        eteDNI.setText(clientEntity.getDni());
                    }
                    break;
                    case 2: {
                        mName.setText(String.format("%s", clientEntity.getRzSocial()));
                        eteRUC.setText(clientEntity.getRuc());
                    }
                    break;
                    case 3: {
                        mName.setText(String.format("%s %s", clientEntity.getName(), clientEntity.getLastname()));
                        etePP.setText(clientEntity.getDni());
                    }
                    break;
                }
                isSearchForName = false;
                if (clientEntity.getPriceList() != null) {
                    calculateTotal(products);
                    calculateDiscount();
                }
            } else {
                CustomDialog.createNameCustomerDialog(this, customerList, new CustomDialog.OnDialogObjectListener() {
                    @Override
                    public void onAcceptDialog(Object object) {
                        if (object != null) {
                            clientEntity = (ClientEntity) object;
                            showCustomer();
                            isSearchForName = true;
                            switch (typeDocumentID) {
                                case 1: {
                                    mName.setText(String.format("%s %s", clientEntity.getName(), clientEntity.getLastname()));
                                    eteDNI.setText(clientEntity.getDni());
                                }
                                break;
                                case 2: {
                                    mName.setText(String.format("%s", clientEntity.getRzSocial()));
                                    eteRUC.setText(clientEntity.getRuc());
                                }
                                break;
                                case 3: {
                                    mName.setText(String.format("%s %s", clientEntity.getName(), clientEntity.getLastname()));
                                    etePP.setText(clientEntity.getDni());
                                }
                                break;
                            }
                            isSearchForName = false;
                            if (clientEntity.getPriceList() != null) {
                                calculateTotal(products);
                                calculateDiscount();
                            }
                        }
                    }

                    @Override
                    public void onCancelDialog(Object object) {

                    }
                }).show();
            }
        }
    }

    private void showCustomer() {
        btnRegister.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.GONE);
    }

    @Override
    public void noFoundCustomer() {
        hideLoading();
        showMessage(getString(R.string.number_doc_no_found));
        mName.setText("");
        // Starts a stub customer carrying the typed document number and the active type, so the
        // register button opens CreateClientActivity with those values prefilled.
        clientEntity = new ClientEntity();
        clientEntity.setFlagTypePerson(typeDocumentID);
        switch (typeDocumentID) {
            case 1:
                clientEntity.setDni(eteDNI.getText().toString());
                break;
            case 2:
                clientEntity.setRuc(eteRUC.getText().toString());
                break;
            case 3:
                clientEntity.setDni(etePP.getText().toString());
                break;
        }
        messageNoFoundCustomer();
    }

    @Override
    public void calculatePaymentSale(int position) {
        double amountDiscount = Integer.parseInt(viewDescountTotal.getTag().toString()) == 1 ? total * discount / 100 : discount;
        float discount = StringUtils.twoDecimal(amountDiscount).floatValue();

        List<TypePayment> typePaymentList = typePaymentSaleAdapter.getArrayList();
        TypePayment typePayment = typePaymentList.get(position);

        //validar la suma de las cantidades ingresadas
        float sumPayments = 0;
        totalPayment = 0;
        for (int i = 0; i < typePaymentList.size(); i++) {
            if (typePaymentList.get(i).getId() != 1) {
                sumPayments += typePaymentList.get(i).getAmount();
            }
            totalPayment += typePaymentList.get(i).getAmount();
        }
        //redondeo de suma de pagos recibidos
        totalPayment = StringUtils.twoDecimal(totalPayment);

        // When the edited row has an id other than 1 and the non-id-1 rows exceed the total, the
        // edited row is cut by the excess, never below 0. For example, with total 100, another row
        // at 60 and the edited row at 70, the sum is 130, so the edited row becomes 70 - 30 = 40.
        if (typePayment.getId() != 1 && sumPayments > total) {
            float cashAmount = StringUtils.twoDecimal(typePayment.getAmount() - (sumPayments - total)).floatValue();
            cashAmount = cashAmount < 0 ? 0 : cashAmount;
            typePayment.setAmount(cashAmount);
            typePaymentSaleAdapter.setNotifyItem(typePayment, position);
        }

        setTurnedText(totalPayment);

        eteTotal.setText(StringUtils.formatDecimal(totalPayment));
    }

    private void messageNoFoundCustomer() {
        hideLoading();
        btnRegister.setVisibility(View.VISIBLE);
        // Each call replaces the click listener. A click sends the current clientEntity (often the
        // stub built in noFoundCustomer) and total to CreateClientActivity under request code 1.
        btnRegister.setOnClickListener(v -> {

            Bundle bundle = new Bundle();
            Payment payment = new Payment();
            payment.setTotal((float) total);
            payment.setTypeDocument(typeDocument);
            bundle.putSerializable("payment", payment);
            bundle.putSerializable("CLIENT_ENTITY", clientEntity);

            Intent intent = new Intent(getApplicationContext(), CreateClientActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        });
    }

    @Override
    public void onAcceptDialog(int task) {
        // Only dialogs stored in the dialog field use this activity as listener, so dismissing
        // that field closes the one that fired.
        dialog.dismiss();
    }

    @Override
    public void onCancelDialog(int task) {
        dialog.dismiss();
    }
}
