/*
 * Shows the cart stored in the user's session and lets the clerk change quantities, delete items,
 * ask other warehouses for missing stock, and then charge a sale or continue to a quotation. The
 * cart lives in the User object and is written back through PreferencesHelper whenever it changes
 * or the screen is left, so later screens read the same list. ShoppingCarPresenter delivers price
 * lists, per-warehouse stock and request results to the overridden callbacks. ShoppingPresenter
 * exists only in wholesale mode (extra key_whole_sale equal to 1), where charging creates the sale
 * document at once instead of going through the document and payment dialogs. CustomDialog reports
 * the user's choices back through onAcceptDialog, onOpenPaymentOption, onSuccessSale and
 * onTypePerson.
 */
package com.project.posandroid.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.ProductCarAdapter;
import com.project.posandroid.app.ui.adapter.ProductRequestAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.entity.ItemProductRequestEntity;
import com.project.posandroid.data.entity.MoneyEntity;
import com.project.posandroid.data.mapper.ClientEntityMapper;
import com.project.posandroid.data.rest.entity.raw.RequestProductRaw;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Client;
import com.project.posandroid.domain.model.Company;
import com.project.posandroid.domain.model.Payment;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.ProductRequest;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.SerieDocument;
import com.project.posandroid.domain.model.TypePayment;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.ShoppingCarPresenter;
import com.project.posandroid.presenter.ShoppingPresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.ShoppingCarView;
import com.project.posandroid.view.ShoppingView;

import io.realm.Realm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both ShoppingCarView and ShoppingView, so it serves as the view for the cart
 * presenter and, in wholesale mode, for the sale presenter. The numbered variants such as
 * showLoading1 belong to the second one.
 */
public class ShoppingCartActivity extends BaseToolbarActivity implements ShoppingCarView, CustomDialog.OnDialogListener, NetworkChangeReceiver.receiverListener, CustomDialog.OnDialogCustomSale, ShoppingView {

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.tviTitle)
    TextView tviTitle;
    @BindView(R.id.tviCharge)
    TextView tviCharge;
    @BindView(R.id.rviProduct)
    RecyclerView rviProduct;
    @BindView(R.id.rviRequestProduct)
    RecyclerView rviRequestProduct;
    @BindView(R.id.incRequestProduct)
    public View incRequestProduct;
    @BindView(R.id.tviTitleRequest)
    TextView tviTitleRequest;
    @BindView(R.id.msj_disponibility)
    TextView msjDisponibility;
    @BindView(R.id.tviSale)
    TextView tviSale;
    @BindView(R.id.tviCotizacion)
    TextView tviCotizacion;
    @BindView(R.id.llaBack)
    View llaBack;
    @BindView(R.id.iviCancelarCotizacion)
    View iviCancelarCot;
    @BindView(R.id.iviClearCar)
    View iviClearCar;
    @BindView(R.id.rlayLoading)
    View rlayLoading;
    private TextView tviRequestProduct;
    private ShoppingCarPresenter shoppingCarPresenter;
    private ShoppingPresenter presenter;
    private Realm realm;
    private ProductCarAdapter productCarAdapter;
    private ProductRequestAdapter productRequestAdapter;
    private User user;
    /**
     * Warehouses that offer the product being requested. productWarehouseSuccess filters this list
     * so the user's own warehouse is left out, and requestProduct reloads it from the adapter.
     */
    private List<ProductRequest> productRequestList = new ArrayList<>();
    /**
     * Quantity wanted for the product whose stock fell short. validateStock sets it, and the
     * request panel title shows it as the missing amount.
     */
    private float quantityRequest = 0;
    /**
     * Id of that product. It becomes the productId of the single detail sent when the request
     * dialog is accepted.
     */
    private int productIdRequest;
    private ProductRequest productRequest;
    /**
     * Stays -1 until a document is chosen. Wholesale mode fixes it at 1, retail sales take it from
     * StringUtils.getTypeDocument or from the option dialog, and 0 from that dialog means
     * quotation.
     */
    private int typeDocument = -1;
    /**
     * Payment type ids for the wholesale Payment. onResume clears it, and the charge handler
     * resets it to the single id 1 before each wholesale sale.
     */
    private  List<Integer> typePayment = new ArrayList<>();
    private CustomDialog customDialog;
    private Dialog dialog, dialogPayment, dialogCustomer;
    private EditText eteRequestProduct;
    private List<Product> productList = new ArrayList<>();
    /**
     * Price list loaded by getPriceListNew. itemSelect passes it to the product detail screen
     * under PRICE_LIST.
     */
    private ArrayList<MoneyEntity> money = new ArrayList<>();
    /**
     * Product waiting for delete confirmation. The INDEX_CONFIRM_DELETE branch of onAcceptDialog
     * removes it.
     */
    private Product deleteP;
    private Payment payment;
    private List<TypePayment> typePaymentSelect = new ArrayList<>();
    /**
     * 1 means sale and 2 means quotation. The two flow tabs switch it. It decides what the charge
     * button does and whether validateStock opens the request panel.
     */
    private int typeFlujo = 1;
    private ClientEntity customer;
    private Dialog dialogSale;
    @BindView(R.id.butRequestProduct)
    Button butRequestProduct;
    /**
     * Makes getActivityCreateVoucher write the net prices into the products at most once per
     * activity instance.
     */
    private boolean isChangePriceOrigin = true;
    @BindView(R.id.llaConnected)
    View llaConnected;

    /**
     * Value 1 serves both as the "cot" extra for quotation mode and as the typeFlujo value for
     * sale. Value 2 is the quotation flow.
     */
    private final static int INDEX_SELECT_PRODUCT = 1;
    private final static int INDEX_SELECT_PRODUCT_CAR = 2;
    /**
     * Identifiers handed to CustomDialog and returned in onAcceptDialog so it can tell which
     * confirmation was accepted.
     */
    private final static int INDEX_DIALOG_VALIDATE_PRODUCT_REQUEST = 10001;
    private final static int INDEX_DIALOG_PRODUCT_REQUEST = 10002;
    private final static int INDEX_DIALOG_CLEAN_PRODUCT = 10003;
    private final static int INDEX_CONFIRM_DELETE = 3;

    /**
     * Value of the "cot" extra. When it equals INDEX_SELECT_PRODUCT, the cart belongs to a
     * quotation under construction and leaving the screen clears the saved cart.
     */
    private int cot = -1;
    /**
     * Totals kept in step by calculateTotal. Example: price 10, unit discount 2 and quantity 3
     * give totalWholeSale 30, discount 6 and totalCash 24.
     */
    private float totalCash = 0;
    private float totalWholeSale = 0;
    private float discount = 0;

    /**
     * Value of the TYPE_SALE extra. It is only forwarded to CreateSaleFastActivity.
     */
    private int typeSale = 0;

    @BindView(R.id.fab)
    FloatingActionButton addProduct;
    @BindView(R.id.llaBackRequest)
    View llaBackRequest;
    @BindView(R.id.llaDisconnected)
    View llaDisconnected;
    @BindView(R.id.iviChat)
    ImageView iviChat;

    private static final int IS_UNIVERSAL_PROMO = 1;

    /**
     * Value of the key_whole_sale extra, -1 when absent. Only the value 1 turns on wholesale mode.
     */
    private int wholeSale;
    @BindView(R.id.tviSaleNote)
    TextView tviSaleNote;
    @BindView(R.id.tviBoleta)
    TextView tviBoleta;
    @BindView(R.id.tviFactura)
    TextView tviFactura;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        // initUI must run before loadData, because loadData uses the user and the cart presenter
        // that initUI sets up.
        initUI();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers for connectivity changes so that onNetworkConnectionChanged keeps the banners
        // and tabs current while this screen is in front.
        MainApplication.getInstance().setConnectivityListener(this);

        // When offline, the charge button and the quotation tab are hidden and the disconnected
        // banner is shown.
        if (!InternetConnection.checkInternetConnection(this)) {

            tviCharge.setVisibility(View.GONE);
            isDisconnected();
            tviCotizacion.setEnabled(false);
            tviCotizacion.setVisibility(View.INVISIBLE);
        } else {

            tviCharge.setVisibility(View.VISIBLE);

            // Reads cot again from the launch extras. Here a missing key gives 0, which is treated
            // as not being quotation mode.
            if (getIntent().getExtras() != null) {
                cot = getIntent().getExtras().getInt("cot", 0);
            }
        }

        // Cleared on every resume. The wholesale charge path adds id 1 again right before it
        // builds the payment.
        typePayment.clear();
    }

    @Override
    protected void onDestroy() {
        // The Realm is opened only in wholesale mode, so outside that mode it is still null here.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

    private void initUI() {

        initStatusBarTranslucent();
        shoppingCarPresenter = new ShoppingCarPresenter();
        shoppingCarPresenter.attachedView(this);
        // The session user carries the cart, the document series, the payment types and the
        // warehouse. Almost every handler below reads it.
        user = new PreferencesHelper().getUserSession(this);
        customDialog = new CustomDialog(this);

        if (getIntent().getExtras() != null) {
            cot = getIntent().getExtras().getInt("cot", 0);
            wholeSale = getIntent().getExtras().getInt("key_whole_sale", -1);
            typeSale = getIntent().getExtras().getInt("TYPE_SALE", 0);
        }

        rviRequestProduct.setLayoutManager(new LinearLayoutManager(this));
        rviProduct.setLayoutManager(new LinearLayoutManager(this));
        // Keeps up to 1000 bound item views cached instead of rebinding them as they scroll.
        rviProduct.setItemViewCacheSize(1000);
        // In quotation mode the saved cart is cleared first. A non-empty adapter list is then
        // saved in its place. onBackPressed then either just hides an open request panel, or
        // clears or saves again and closes.
        llaBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //> 1 significa COTIZACION
                if (cot == INDEX_SELECT_PRODUCT) {
                    user.getProductList().clear();
                    new PreferencesHelper().saveUserSession(ShoppingCartActivity.this, user);
                }
                if (productCarAdapter.getProductList().size() > 0) {
                    user.setProductList(productCarAdapter.getProductList());
                    new PreferencesHelper().saveUserSession(ShoppingCartActivity.this, user);
                }
                onBackPressed();
            }
        });

        // Quotation mode shows cancel-quotation and add-product and hides clear-cart. The
        // quotation tab is disabled because the flow cannot change.
        if (cot == INDEX_SELECT_PRODUCT) {
            iviClearCar.setVisibility(View.GONE);
            iviCancelarCot.setVisibility(View.VISIBLE);
            addProduct.setVisibility(View.VISIBLE);
            //> 1 significa COTIZACION, no permite cambiar a otro flujo
            tviCotizacion.setEnabled(false);
        } else {
            iviClearCar.setVisibility(View.VISIBLE);
            tviCotizacion.setEnabled(true);
            iviCancelarCot.setVisibility(View.GONE);
            addProduct.setVisibility(View.GONE);
        }

        // Wholesale mode fixes the document type at 1 and the payment type at 1, and uses the
        // generic customer. It prepares the Payment and opens a Realm for this user and warehouse
        // for ShoppingPresenter.
        if(wholeSale == 1) {

            tviCotizacion.setEnabled(false);

            typeDocument = 1;
            typePayment.add(1);

            Client genericCustomer = user.getGenericCustomer();

            // With no generic customer, customer stays null, and the charge handler shows a
            // message instead of creating the sale.
            if (genericCustomer != null) {
                customer = ClientEntityMapper.transformToClientEntity(genericCustomer);
            }

            payment = new Payment();
            payment.setTypeDocument(typeDocument);
            payment.setTypePayment(typePayment);

            presenter = new ShoppingPresenter();
            presenter.attachedView(this);
            realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
            presenter.setRealm(realm);
            presenter.setContext(this);
        }

        // selectTypeDocument resets every tab, then this handler repaints the quotation tab and
        // the toolbar in the sale color and relabels the charge button.
        tviSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeFlujo = INDEX_SELECT_PRODUCT;
                selectTypeDocument(tviSale);
                tviCotizacion.setBackgroundColor(getResources().getColor(R.color.colorBlue2));
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorBlue2));
                tviSale.setTextColor(getResources().getColor(R.color.colorBlue2));
                tviCharge.setText(getResources().getString(R.string.cobrar));
            }
        });

        // Same as the sale tab but for quotation, using the light blue color and the quote label.
        tviCotizacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeFlujo = INDEX_SELECT_PRODUCT_CAR;
                selectTypeDocument(tviCotizacion);
                tviSale.setBackgroundColor(getResources().getColor(R.color.colorLightBlue7));
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorLightBlue7));
                tviCotizacion.setTextColor(getResources().getColor(R.color.colorLightBlue7));

                tviCharge.setText(getResources().getString(R.string.cotizar));
            }
        });

        iviClearCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear itself happens in onAcceptDialog under INDEX_DIALOG_CLEAN_PRODUCT.
                dialog = customDialog.createCustomDialog(getString(R.string.app_name), getString(R.string.message_clean_car), ShoppingCartActivity.this, INDEX_DIALOG_CLEAN_PRODUCT, true, true);
                dialog.show();
            }
        });

        // Returns to the dashboard in quotation mode to add more products. finish closes this
        // screen, so the cart is rebuilt from the session when it opens again.
        addProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("cot", INDEX_SELECT_PRODUCT);
                nextData(DashboardActivity.class, bundle, true);
                finish();
            }
        });

        iviCancelarCot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the saved cart before closing, so the cancelled quotation's products are
                // not shown next time.
                user.getProductList().clear();
                new PreferencesHelper().saveUserSession(ShoppingCartActivity.this, user);
                finish();
                Toast.makeText(ShoppingCartActivity.this, getString(R.string.sales_cancel), Toast.LENGTH_SHORT).show();
            }
        });

        // Charging runs in this order: connection check, no zero quantities, stock check, save the
        // cart, then branch on the flow. A failed stock check blocks only the sale flow. The
        // quotation flow saves the cart and continues anyway.
        tviCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Los productos agregados tiene una cantidad minima de 1 item deben ser mayor igual a 1
                Gson gson = new GsonBuilder().create();
                System.out.println("Gson::"+gson.toJson(productCarAdapter.getProductList()));
                if(!InternetConnection.checkInternetConnection(ShoppingCartActivity.this)) {

                    Toast.makeText(ShoppingCartActivity.this, "No hay conexión a Internet, por favor intente nuevamente...", Toast.LENGTH_SHORT).show();

                } else {

                    if (validateProductsAdded()) {
                        if (validateStockAvailable()) {
                            // The cart is saved before branching, because the next screens read it
                            // from the session rather than from this activity.
                            user.setProductList(productCarAdapter.getProductList());
                            new PreferencesHelper().saveUserSession(ShoppingCartActivity.this, user);

                            //> VALOR 1 = Venta, Valor 2 = Cotizacion
                            if(typeFlujo == INDEX_SELECT_PRODUCT) {

                                // Wholesale creates the document directly. The presenter answers
                                // through createSaleDocument, errorSaleDocument or errorSeries.
                                if (wholeSale == 1) {

                                    Company companyData = new PreferencesHelper().getCompanyData(getApplicationContext());
                                    typePayment.clear();
                                    typePayment.add(1);
                                    payment.setTypePayment(typePayment);
                                    payment.setEfectivo(totalCash);
                                    // Equals totalCash as computed by calculateTotal. With the
                                    // example above: 30 - 6 = 24.
                                    payment.setTotal(totalWholeSale - discount);
                                    if (customer != null) {
                                        presenter.createSaleDocument(user, customer, payment, companyData);
                                    } else {
                                        Toast.makeText(ShoppingCartActivity.this, getString(R.string.message_problem_client_generic), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // A single series goes straight to payment selection. With
                                    // several, the document option dialog opens and its choice
                                    // arrives in onOpenPaymentOption.
                                    List<SerieDocument> series = user.getLastSales();
                                    int typeDocument = StringUtils.getTypeDocument(getApplicationContext(), series);
                                    ShoppingCartActivity.this.typeDocument = typeDocument;
                                    if (series.size() == 1) {
                                        openDialogTypePayment(typeDocument);
                                    } else {
                                        dialogSale = CustomDialog.createCustomOptionSale(getContext(), ShoppingCartActivity.this, false);
                                        dialogSale.show();
                                    }
                                }
                            } else {
                                // Quotation flow with enough stock goes to the quotation detail
                                // screen.
                                nextData(DetailCotizacionActivity.class, null, true);
                            }
                        } else {

                            if( typeFlujo == INDEX_SELECT_PRODUCT) {
                                dialog = customDialog.createCustomDialog("", getString(R.string.message_add_product_max), ShoppingCartActivity.this, -1, true, false);
                                dialog.show();
                            }else if(typeFlujo == INDEX_SELECT_PRODUCT_CAR){

                                user.setProductList(productCarAdapter.getProductList());
                                new PreferencesHelper().saveUserSession(ShoppingCartActivity.this, user);

                                nextData(DetailCotizacionActivity.class, null, true);
                            }
                        }
                    } else {
                        // Reached when some product has quantity exactly 0.
                        dialog = customDialog.createCustomDialog("", getString(R.string.message_add_producto_min), ShoppingCartActivity.this, -1, true, false);
                        dialog.show();
                    }
                }
            }
        });

        llaBackRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incRequestProduct.setVisibility(View.GONE);
            }
        });

        iviChat.setOnClickListener(v -> nextData(ChatActivity.class, null, true));
    }

    /**
     * With a single configured payment type, the payment dialog is skipped and typePaymentSelect
     * is passed as it stands. Otherwise the dialog's choice arrives in onSuccessSale.
     */
    private void openDialogTypePayment(int typeDocumentSelect) {
        if (user.getTypePayments().size() == 1) {
            getActivityCreateVoucher();
        } else {
            dialogPayment = CustomDialog.createCustomOptionPayment(getContext(), this, StringUtils.nameSaleDocument(typeDocumentSelect, getApplicationContext()), true);
            dialogPayment.show();
        }
    }

    private void loadData() {
        // Products with quantity 0 come back with quantity 1. The totals are computed once, and
        // the price list is requested; it arrives in getPriceListNewSuccessful.
        productList = initProductQuantity();
        productCarAdapter = new ProductCarAdapter(this, productList, this);
        rviProduct.setAdapter(productCarAdapter);
        calculateTotal(productCarAdapter.getProductList());
        shoppingCarPresenter.getPriceListNew(user.getTokenDevice());
    }

    /**
     * Paints the three document tabs white and both flow tabs blue on white, then inverts the
     * colors of the selected one.
     */
    private void selectTypeDocument(TextView seleccion) {
        tviSaleNote.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        tviBoleta.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        tviFactura.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        tviSale.setBackgroundColor(getResources().getColor(R.color.colorBlue2));
        tviSale.setTextColor(getResources().getColor(R.color.colorWhite));
        tviCotizacion.setBackgroundColor(getResources().getColor(R.color.colorBlue2));
        tviCotizacion.setTextColor(getResources().getColor(R.color.colorWhite));
        seleccion.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        seleccion.setTextColor(getResources().getColor(R.color.colorBlue2));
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
    public void itemSelect(Object object) {
        Bundle data = new Bundle();
        data.putSerializable("PRICE_LIST", money);
        data.putSerializable("PRODUCT_DETAIL", (Product) object);
        nextData(DetailProductActivity.class, data, true);
    }

    /**
     * Metodo para inicializar las cantidades de los productos que se agregaron al carrito de compras
     */
    private List<Product> initProductQuantity() {
        // The new list holds the same Product objects as the session cart, so setting the quantity
        // here also changes the session objects.
        List<Product> newList = new ArrayList<>();
        for (Product productItem : user.getProductList()) {
            Log.i("price - ", "S/. " + productItem.getPrice());
            if (productItem.getQuantity() == 0.0f) {
                productItem.setQuantity(1.0f);
            }
            newList.add(productItem);
        }
        return newList;
    }

    /**
     * Metodo para calcular el total de los productos
     *
     * @param resultProducts Lista de procuto
     */
    @Override
    public void calculateTotal(List<Product> resultProducts) {
        float total = 0;
        float discount = 0;
        float totalWholeSale = 0;

        for (int x=0; x<(resultProducts.size()); x++) {
            Product producto = resultProducts.get(x);
            float price = StringUtils.priceForUniversalPromo(user, producto, resultProducts);
            total += (price - producto.getDiscount()) * producto.getQuantity();
            totalWholeSale += price * producto.getQuantity() ;
            discount += producto.getDiscount() * producto.getQuantity();
            resultProducts.get(x).setPrice(price);
        }

        productCarAdapter.setProductList(resultProducts);
        String totals = StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode());
        tviTitle.setText(totals);
        this.discount = discount;
        totalCash = total;
        this.totalWholeSale = totalWholeSale;
    }

    /**
     * Metodo para validar el stock de un grupo de productos agregados al carrito de compras
     *
     * @param thisProduct Producto que se esta agregando al carrito de compras
     * @param quantity    Cantidad del producto (vendido)
     * @param editText    Campo de solicitud del producto
     */
    @Override
    public void validateStock(Product thisProduct, float quantity, EditText editText) {
        if (typeFlujo == INDEX_SELECT_PRODUCT) {
            editText.setText(String.valueOf(thisProduct.getStock()));
            incRequestProduct.setVisibility(View.VISIBLE);
            quantityRequest = quantity;
            productIdRequest = thisProduct.getId();
            shoppingCarPresenter.getProductWarehouse(user.getTokenDevice(), String.valueOf(thisProduct.getCode()));
        }
    }

    @Override
    public void deleteProduct(Product thisP) {
        // The product is kept until the confirmation dialog comes back through onAcceptDialog with
        // INDEX_CONFIRM_DELETE.
        deleteP = thisP;
        dialog = customDialog.createCustomDialog("", getString(R.string.shopping_car_delete), this, INDEX_CONFIRM_DELETE);
        dialog.show();
    }

    /**
     * Metodo para recalcular el total al aplicar o quitar un descuento
     */
    @Override
    public void discountProduct() {
        // Recalculates from the adapter's current list, which also refreshes the title and the
        // three total fields.
        calculateTotal(productCarAdapter.getProductList());
    }


    @Override
    public void setTextTitleQuantity(List<ProductRequest> productsRequest) {

        float totalRequest = 0;

        for (ProductRequest productRequest : productsRequest) {
            totalRequest += productRequest.getQuantityRequest();
        }

        tviTitleRequest.setText(getString(R.string.shopping_cart_foul) + " " + (quantityRequest - totalRequest));
    }

    @Override
    public void productWarehouseSuccess(Object object) {

        // The presenter delivers a List of ProductRequest. Offers from the user's own warehouse
        // are removed so only other warehouses can be asked.
        productRequestList = (List<ProductRequest>) object;

        List<ProductRequest> newList = new ArrayList<>();
        for (ProductRequest item : productRequestList) {
            if (item.getWarehouseId() != user.getIdWarehouse()) {
                newList.add(item);
            }
        }
        productRequestList = newList;

        productRequestAdapter = new ProductRequestAdapter(this, productRequestList, this);
        rviRequestProduct.setAdapter(productRequestAdapter);
        // Whole quantities are shown without decimals: 5.0 shows as 5, while 2.5 stays 2.5.
        if (StringUtils.verifyInteger(quantityRequest)) {
            tviTitleRequest.setText(getString(R.string.shopping_cart_missing) + " " + Math.round(quantityRequest));
        } else {
            tviTitleRequest.setText(getString(R.string.shopping_cart_missing) + " " + quantityRequest);
        }
        incRequestProduct.setVisibility(View.VISIBLE);

        // An empty list of offers shows the no-availability message instead of the list.
        if (productRequestList.size() > 0) {
            rviRequestProduct.setVisibility(View.VISIBLE);
            msjDisponibility.setVisibility(View.GONE);
        } else {
            rviRequestProduct.setVisibility(View.GONE);
            msjDisponibility.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void productWarehouseError(Object object) {
        incRequestProduct.setVisibility(View.GONE);
    }

    @Override
    public void productRequestSuccess(Object object) {
        // tviRequestProduct and eteRequestProduct are set only in requestProduct. The row's button
        // and field are disabled so the same request is not sent again.
        tviRequestProduct.setClickable(false);
        tviRequestProduct.setText(getString(R.string.solicitado));
        eteRequestProduct.setEnabled(false);
        tviRequestProduct.setBackgroundResource(R.drawable.shape_round_gray_2);
        Toast.makeText(this, getString(R.string.message_request_ok), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void productRequestError(Object object) {
    }

    /**
     * Metodo para solicitar un producto a otro almacen
     * @param productRequest item producto para solicitud
     * @param view espacio para donde se solicita el producto
     * @param eteQuantity  edittext de cantidad solicitada
     */
    @Override
    public void requestProduct(ProductRequest productRequest, View view, EditText eteQuantity) {
        this.productRequest = productRequest;
        productRequestList = productRequestAdapter.getArrayList();

        tviRequestProduct = (TextView) view;
        eteRequestProduct = eteQuantity;

        dialog = customDialog.createCustomDialog(getString(R.string.app_name), getString(R.string.message_product_request), this, INDEX_DIALOG_PRODUCT_REQUEST, true, true);
        dialog.show();
    }

    /**
     * Metodo para calcular el precio de Acuerdo a la tabla de precios si lo tiene un producto
     * @param products
     * @param salePrice
     */
    @Override
    public void setPrice(List<TextView> products, List<TextView> salePrice) {

        List<Product> prods = productCarAdapter.getProductList();
        float totalWS = 0.0f;
        float discountWS = 0.0f;

        for (int y=0; y<prods.size(); y++) {
            try {
                calculateTotal(prods);
                int i = y;
                Product producto = prods.get(i);
                float price = StringUtils.priceForUniversalPromo(user, producto, prods);
                totalWS += producto.getQuantity() * price;
                discountWS += producto.getDiscount() * producto.getQuantity();
                products.get(y).setText(StringUtils.formatDecimalWithSign(price, user.getPriceDefault().getSymbolCode()));
                // Row total is the net unit price times the quantity. Example: (10 - 2) * 3 = 24.
                salePrice.get(y).setText(StringUtils.formatDecimalWithSign((price - producto.getDiscount()) * producto.getQuantity(), user.getPriceDefault().getSymbolCode()));
            } catch (Exception e) {
            }
        }
        discount = discountWS;
        String totals = StringUtils.formatDecimalWithSign(totalWS - discount, user.getPriceDefault().getSymbolCode());
        tviTitle.setText(totals);
        totalWholeSale = totalWS;
    }

    @Override
    public void getPriceListNewSuccessful(Object object) {
        money = (ArrayList) object;
    }

    @Override
    public void getPriceListNewUnsuccessful(Object object) {

    }

    /**
     * Metodo para editar la cantidad de un producto
     * @param position Posicion del item en el recyclerview
     * @param product producto a modificar
     */
    @Override
    public void editQuantity(int position, Product product) {
        productList = productCarAdapter.getProductList();
        // An out-of-range position leaves the list unchanged, but the list is still set back on
        // the adapter.
        if (position < productList.size()) {
            productList.set(position, product);
        }
        productCarAdapter.setProductList(productList);
    }

    @Override
    public void onAcceptDialog(int identifier) {

        switch (identifier) {

            case INDEX_DIALOG_PRODUCT_REQUEST:
                dialog.dismiss();
                RequestProductRaw requestProductRaw = new RequestProductRaw();
                // The request goes from the chosen offer's warehouse (origin) to the user's
                // warehouse (source), with the user's company id as subsidiary. It carries one
                // detail with the quantity entered on that row.
                requestProductRaw.setWarehouseOriginId(productRequest.getWarehouseId());
                requestProductRaw.setWarehouseSourceId(user.getIdWarehouse());
                requestProductRaw.setSubsidiaryId(user.getCompanyId());

                List<ItemProductRequestEntity> detailsList = new ArrayList<>();
                ItemProductRequestEntity details = new ItemProductRequestEntity();
                details.setQuantity(productRequest.getQuantityRequest());
                details.setProductId(productIdRequest);
                details.setProductName(productRequest.getProductName());
                detailsList.add(details);

                requestProductRaw.setDetails(detailsList);
                shoppingCarPresenter.getRequestProduct(user.getTokenDevice(), requestProductRaw);
                break;
            case INDEX_DIALOG_VALIDATE_PRODUCT_REQUEST:
                dialog.dismiss();
                break;
            // Empties and saves the cart, then closes the screen, since nothing is left to show.
            case INDEX_DIALOG_CLEAN_PRODUCT:

                user.setProductList(new ArrayList<>());
                new PreferencesHelper().saveUserSession(this, user);
                dialog.dismiss();
                tviTitle.setText("0.00");
                finish();
                break;
            case INDEX_CONFIRM_DELETE:
                // After removal, the adapter is rebuilt and the shorter cart is saved. The screen
                // closes when the cart is empty; otherwise the totals are recomputed.
                List<Product> newList1 = productCarAdapter.getProductList();
                removeItem(newList1, deleteP);
                productCarAdapter = new ProductCarAdapter(this, newList1, this);
                rviProduct.setAdapter(productCarAdapter);
                user.setProductList(newList1);
                new PreferencesHelper().saveUserSession(this, user);
                if (newList1.size() == 0) {
                    finish();
                } else {
                    calculateTotal(newList1);
                }
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Relies on Product.equals through indexOf. If the product is not in the list, indexOf returns
     * -1 and remove(-1) throws IndexOutOfBoundsException.
     */
    public void removeItem(List<Product> productList, Product product) {

        int i = productList.indexOf(product);
        productList.remove(i);
    }

    /**
     * Stores the net unit price, promo price minus unit discount, in each product and saves the
     * cart for the sale screen. Example: promo price 10 and discount 2 store 8.
     */
    private void setPriceOriginal() {
        List<Product> productList = productCarAdapter.getProductList();
        for (Product productItem : productList) {
            productItem.setPrice(StringUtils.priceForUniversalPromo(user, productItem, productList) - productItem.getDiscount());
        }
        user.setProductList(productList);
        new PreferencesHelper().saveUserSession(this, user);
    }

    @Override
    public void onCancelDialog(int identifier) {
        // Dismisses whatever dialog is held in the dialog field, which is the last one created
        // through that field.
        dialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fails on any quantity of exactly 0. An empty cart passes.
     */
    private boolean validateProductsAdded() {
        for (Product product : productCarAdapter.getProductList()) {
            if (product.getQuantity() == 0) return false;
        }
        return true;
    }

    /**
     * Fails when any non-service product asks for more than its stock. Example: quantity 5 with
     * stock 3 fails. An empty cart passes.
     */
    private boolean validateStockAvailable() {

        for (Product product : productCarAdapter.getProductList()) {

            //> Producto Tipo 2 = Servicio
            if (product.getQuantity() > product.getStock() && product.getType() != 2) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onBackPressed() {

        // The first back press only closes an open request panel. Only the next one saves or
        // clears the cart and leaves.
        if(incRequestProduct.getVisibility() == View.VISIBLE) {
            incRequestProduct.setVisibility(View.GONE);
        }else {

            if(cot == INDEX_SELECT_PRODUCT) {

                user.getProductList().clear();
                new PreferencesHelper().saveUserSession(ShoppingCartActivity.this, user);
            }else {
                user.setProductList(productCarAdapter.getProductList());
                new PreferencesHelper().saveUserSession(ShoppingCartActivity.this, user);

            }
            super.onBackPressed();
        }
    }

    /**
     * Tapping either banner just hides it.
     */
    @OnClick(R.id.llaDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.llaConnected)
    public void handleConnectede() {
        llaConnected.setVisibility(View.GONE);
    }

    private void isConnected() {
        llaDisconnected.setVisibility(View.GONE);
        llaConnected.setVisibility(View.VISIBLE);
    }

    private void isDisconnected() {
        llaConnected.setVisibility(View.GONE);
        llaDisconnected.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        if(isConnected) {
            isConnected();
            tviCotizacion.setEnabled(cot != INDEX_SELECT_PRODUCT && wholeSale != 1);
            tviCotizacion.setVisibility(View.VISIBLE);
            tviCharge.setVisibility(View.VISIBLE);
        }else {
            isDisconnected();
            tviCotizacion.setEnabled(false);
            tviCotizacion.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onOpenPaymentOption(Object object) {
        if(object != null) {

            dialogSale.dismiss();
            typeDocument = (Integer) object;

            if (typeDocument == 0) {
                nextData(DetailCotizacionActivity.class, null, true);
            } else {
                dialogPayment = CustomDialog.createCustomOptionPayment(getContext(), this, StringUtils.nameSaleDocument(typeDocument, this), true);
                dialogPayment.show();
            }
        }
    }

    @Override
    public void onSuccessSale(Object object) {
        if(object != null) {
            dialogPayment.dismiss();
            typePaymentSelect = (List<TypePayment>)object;
            if (InternetConnection.checkInternetConnection(this)) {
                getActivityCreateVoucher();
            } else {
                dialogCustomer = CustomDialog.createCustomTypePerson(this, this);
                dialogCustomer.show();
            }
        }
    }

    private void getActivityCreateVoucher() {

        Bundle bundle = new Bundle();
        // The first call writes the net prices into the cart and saves it. Later calls reuse what
        // is already stored.
        if (isChangePriceOrigin) {
            setPriceOriginal();
            isChangePriceOrigin = false;
        }
        bundle.putInt("type_document", typeDocument);
        bundle.putSerializable("type_document_select", (Serializable) typePaymentSelect);
        bundle.putInt("init_fragment", 0);
        bundle.putInt("TYPE_SALE",typeSale );
        nextData(CreateSaleFastActivity.class, bundle, true);
    }

    @Override
    public void onTypePerson(Object object) {

        if(object != null) {

            dialogCustomer.dismiss();
            int typePerson = (Integer)object;
            Bundle bundle = new Bundle();
            bundle.putInt("type_document", typeDocument);
            // The payments chosen in the dialog, as getActivityCreateVoucher passes them.
            bundle.putSerializable(CreateSaleFastActivity.TYPE_PAYMENTS_SELECT, (Serializable) typePaymentSelect);
            bundle.putInt("type_person", typePerson);
            bundle.putInt("init_fragment", 0);
            bundle.putInt("TYPE_SALE", typeSale);
            nextData(CreateSaleFastActivity.class, bundle, true);
        }
    }

    /**
     * The ShoppingView variants drive the same loading overlay and toast as the ShoppingCarView
     * ones.
     */
    @Override
    public void showLoading1() {
        rlayLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading1() {
        rlayLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage1(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void errorSaleDocument() {
        this.showMessage1(getString(R.string.error_create_sale));
    }

    @Override
    public void errorSeries() {
        this.showMessage1(getString(R.string.no_create_sales));
    }

    @Override
    public void createSaleDocument(Object object) {

        if(object != null) {

            SaleDocument response = (SaleDocument) object;
            if(wholeSale == 1) {
                response.setTypeDocumentCode("NVT");
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("customer", customer);
            bundle.putSerializable("PAYMENT", payment);
            bundle.putSerializable("sale", response);
            bundle.putInt("init_fragment", 17);
            nextData(SuccessTransactionActivity.class, bundle, false);
            showMessage(getString(R.string.create_whole_sale_success));
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
