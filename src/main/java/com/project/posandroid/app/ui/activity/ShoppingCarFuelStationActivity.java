/*
 * Runs the shopping cart screen. It loads the cart from the stored user session, shows each
 * product in a recycler adapter, and keeps running totals. From there the user goes on to a sale,
 * a quotation or a direct wholesale document. The session's product list is the lasting cart: the
 * adapter's list is written back through PreferencesHelper before charging, deleting, clearing or
 * leaving. ShoppingCarFuelStationPresenter handles price lists, warehouse stock lookups and
 * product requests, while ShoppingPresenter is attached only when the "key_whole_sale" extra is 1
 * and creates the sale document itself. Dialog results come back through onAcceptDialog,
 * onOpenPaymentOption, onSuccessSale and onTypePerson, which read the index constants and the
 * typeDocument, deleteP and productRequest fields set before each dialog opened.
 */
package com.project.posandroid.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.project.posandroid.app.ui.adapter.ProductCarFuelStationAdapter;
import com.project.posandroid.app.ui.adapter.ProductRequestFuelStationAdapter;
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
import com.project.posandroid.presenter.ShoppingCarFuelStationPresenter;
import com.project.posandroid.presenter.ShoppingPresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.ShoppingCarFuelStationView;
import com.project.posandroid.view.ShoppingView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback target for the cart adapters, every CustomDialog listener and the
 * connectivity receiver. The ShoppingView callbacks only fire in wholesale mode, because that is
 * the only mode that attaches a ShoppingPresenter.
 */
public class ShoppingCarFuelStationActivity extends BaseToolbarActivity implements ShoppingCarFuelStationView,
        CustomDialog.OnDialogListener, NetworkChangeReceiver.receiverListener,
        CustomDialog.OnDialogCustomSale, ShoppingView {

        @BindView(R.id.toolbar)
        View toolbar;

        @BindView(R.id.rviProduct)
        RecyclerView rviProduct;

        @BindView(R.id.msj_disponibility)
        TextView msjDisponibility;

        @BindView(R.id.llaConnected)
        View llaConnected;

        @BindView(R.id.llaDisconnected)
        View llaDisconnected;

        @BindView(R.id.rviRequestProduct)
        RecyclerView rviRequestProduct;

        /**
         * Panel for requesting missing stock from other warehouses. onBackPressed checks whether
         * it is visible, so the first back press closes it instead of leaving the screen.
         */
        @BindView(R.id.incRequestProduct)
        public View incRequestProduct;

        @BindView(R.id.tviTitleRequest)
        TextView tviTitleRequest;

        @BindView(R.id.tviCharge)
        TextView tviCharge;

        @BindView(R.id.tviCotizacion)
        TextView tviCotizacion;

        @BindView(R.id.tviSale)
        TextView tviSale;

        @BindView(R.id.tviTitle)
        TextView tviTitle;

        @BindView(R.id.iviClearCar)
        View iviClearCar;

        @BindView(R.id.iviChat)
        View iviChat;

        @BindView(R.id.iviCancelarCotizacion)
        View iviCancelarCot;

        @BindView(R.id.llaBackRequest)
        View llaBackRequest;

        @BindView(R.id.llaBack)
        View llaBack;

        @BindView(R.id.rlayLoading)
        View rlayLoading;

        @BindView(R.id.tviBoleta)
        TextView tviBoleta;

        @BindView(R.id.tviFactura)
        TextView tviFactura;

        @BindView(R.id.tviSaleNote)
        TextView tviSaleNote;

        @BindView(R.id.butRequestProduct)
        Button butRequestProduct;

        @BindView(R.id.fab)
        FloatingActionButton addProduct;

        /**
         * Session user read once in initUI. It holds the cart list, the device token sent with
         * every presenter call, the warehouse id and the default currency symbol. Every cart save
         * writes this same object back through saveUserSession.
         */
        private User user;
        private ProductCarFuelStationAdapter productCarAdapter;
        private ShoppingCarFuelStationPresenter shoppingCarPresenter;
        /**
         * productWarehouseSuccess replaces this with only the entries from other warehouses, and
         * requestProduct re-reads it from the request adapter.
         */
        private List<ProductRequest> productRequestList = new ArrayList<>();
        private ProductRequestFuelStationAdapter productRequestAdapter;
        /**
         * Quantity the user tried to enter beyond stock, stored by validateStock.
         * setTextTitleQuantity shows it minus the pending requests: for example 10 wanted and 4
         * already requested shows 6.
         */
        private float quantityRequest = 0;
        /**
         * Set only in validateStock, so the product request sent from onAcceptDialog always
         * carries the id of the last product that went over stock.
         */
        private int productIdRequest;
        private CustomDialog customDialog;
        private Dialog dialog;
        /**
         * Product waiting for delete confirmation. It is kept until the dialog comes back with
         * INDEX_CONFIRM_DELETE.
         */
        private Product deleteP;
        /**
         * Value of the "key_whole_sale" extra: -1 when the key is missing, 0 when there are no
         * extras at all. The value 1 switches charging to the direct wholesale document path.
         */
        private int wholeSale;
        /**
         * Stays -1 until a document type is chosen: 1 in wholesale mode, the value from
         * StringUtils.getTypeDocument when charging with one series, or the value returned by the
         * sale option dialog.
         */
        private int typeDocument = -1;
        /**
         * Payment type ids placed on the wholesale Payment. onResume clears the list, and the
         * wholesale charge re-adds 1 right before it is used.
         */
        private List<Integer> typePayment = new ArrayList<>();
        private ProductRequest productRequest;
        private EditText eteRequestProduct;
        private TextView tviRequestProduct;
        /**
         * Index constants tell onAcceptDialog which confirmation came back. Info-only dialogs are
         * created with -1 and fall to the default branch.
         */
        private static final int INDEX_DIALOG_VALIDATE_PRODUCT_REQUEST = 10001;
        private static final int INDEX_DIALOG_PRODUCT_REQUEST = 10002;
        /**
         * Cart list built in loadData and handed to the adapter. editQuantity and editPrice point
         * it back at the adapter's list.
         */
        private List<Product> productList = new ArrayList<>();
        /**
         * Price list from getPriceListNewSuccessful, passed to DetailProductActivity as
         * "PRICE_LIST". It is empty until that asynchronous call returns.
         */
        private ArrayList<MoneyEntity> money = new ArrayList<>();
        private Dialog dialogSale;
        private Dialog dialogPayment;
        private List<TypePayment> typePaymentSelect = new ArrayList<>();
        /**
         * 1 is the sale flow and 2 the quotation flow, set by the two tab clicks. The charge
         * button and validateStock branch on it.
         */
        private int typeFlujo = 1;
        private static final int INDEX_CONFIRM_DELETE = 3;
        /**
         * Value of the "cot" extra: -1 when there are no extras, 0 when the key is missing. The
         * value 1 puts the screen in a mode where backing out or cancelling empties the session
         * cart.
         */
        private int cot = -1;
        /**
         * calculateTotal writes these three totals. The wholesale charge uses totalCash as the
         * cash amount and totalWholeSale minus discount as the payment total.
         */
        private float totalCash = 0;
        private float totalWholeSale = 0;
        private float discount = 0;
        /**
         * Assigned only here and sent unchanged as "TYPE_SALE" to CreateSaleFastActivity.
         */
        private int typeSale = 3;
        /**
         * Non-null only when wholeSale is 1, which is the only case in which the charge button
         * calls it.
         */
        private ShoppingPresenter presenter;
        private Payment payment;
        /**
         * Generic customer mapped in initUI in wholesale mode. If the user has none it stays null,
         * and the wholesale charge then shows a toast instead of creating a document.
         */
        private ClientEntity customer;
        private Dialog dialogCustomer;
        private boolean isChangePriceOrigin = true;
    private static final int INDEX_DIALOG_CLEAN_PRODUCT = 10003;

    @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_shopping_cart_fuel_station);
                // Views must be bound before initUI, because initUI reads and wires them.
                ButterKnife.bind(this);
                initUI();
        }


        @Override
        protected void onResume() {
                super.onResume();

                // Rebuilds the adapter from the in-memory user cart on every resume, so each
                // return to this screen gets a fresh adapter and fresh totals.
                loadData();

                // Registers this activity so that onNetworkConnectionChanged receives later
                // connectivity changes.
                MainApplication.getInstance().setConnectivityListener(this);

                // Offline at resume: the charge button is hidden and the quotation tab disabled.
                // Online: cot is read again from the intent.
                if (!InternetConnection.checkInternetConnection(this)) {
                        tviCharge.setVisibility(View.GONE);
                        isDisconnected();
                        tviCotizacion.setEnabled(false);
                        tviCotizacion.setVisibility(View.INVISIBLE);
                } else {
                        tviCharge.setVisibility(View.VISIBLE);
                        if (getIntent().getExtras() != null) {
                                cot = getIntent().getExtras().getInt("cot",0);
                        }
                }

                // Cleared on each resume. This runs after the wholesale setup in initUI has added
                // 1, which is why the wholesale charge path refills the list itself.
                typePayment.clear();
        }

        private void initUI() {
                initStatusBarTranslucent();

                shoppingCarPresenter = new ShoppingCarFuelStationPresenter();
                shoppingCarPresenter.attachedView(this);
                // Loading the user here matters because onCreate runs before onResume, and
                // loadData there reads this user's product list.
                user = new PreferencesHelper().getUserSession(this);
                customDialog = new CustomDialog(this);

                if (getIntent().getExtras() != null) {
                        cot = getIntent().getExtras().getInt("cot",0);
                        // A missing key gives -1 here, not 0, so only an explicit 1 turns on
                        // wholesale mode.
                        wholeSale = getIntent().getExtras().getInt("key_whole_sale", -1);
                }

                rviRequestProduct.setLayoutManager(new LinearLayoutManager(this));
                rviProduct.setLayoutManager(new LinearLayoutManager(this));
                // Keeps up to 1000 off-screen rows cached instead of rebinding them, so the
                // quantity and price inputs inside each row keep their views.
                rviProduct.setItemViewCacheSize(1000);

                // In quotation mode the session cart is cleared first. The adapter's list is then
                // saved last whenever it holds products, so a non-empty cart ends up in the
                // session in either mode. onBackPressed then applies its own save rules.
                llaBack.setOnClickListener(v -> {
                        if (cot == 1) {
                                user.getProductList().clear();
                                new PreferencesHelper().saveUserSession(this, user);
                        }
                        if (productCarAdapter.getProductList().size() > 0) {
                                this.user.setProductList(productCarAdapter.getProductList());
                                new PreferencesHelper().saveUserSession(this, user);
                        }
                        onBackPressed();
                });

                // Quotation mode shows the cancel and add-product buttons, hides clear-cart and
                // disables the quotation tab. Otherwise the reverse.
                if (cot == 1) {
                        iviClearCar.setVisibility(View.GONE);
                        iviCancelarCot.setVisibility(View.VISIBLE);
                        addProduct.setVisibility(View.VISIBLE);
                        tviCotizacion.setEnabled(false);
                } else {
                        iviClearCar.setVisibility(View.VISIBLE);
                        tviCotizacion.setEnabled(true);
                        iviCancelarCot.setVisibility(View.GONE);
                        addProduct.setVisibility(View.GONE);
                }

                // Wholesale mode fixes the document type and payment type to 1, disables
                // quotations, prepares the Payment and attaches the ShoppingPresenter that later
                // receives the createSaleDocument callback.
                if (wholeSale == 1) {

                        tviCotizacion.setEnabled(false);

                        typeDocument = 1;
                        typePayment.add(1);

                        Client genericCustomer = user.getGenericCustomer();
                        if (genericCustomer != null) {
                                customer = ClientEntityMapper.transformToClientEntity(genericCustomer);
                        }

                        payment = new Payment();
                        payment.setTypeDocument(typeDocument);
                        payment.setTypePayment(typePayment);
                        presenter = new ShoppingPresenter();
                        presenter.attachedView(this);
                }

                // selectTypeDocument resets all the tab colours first, so the colour calls after
                // it must come second to win.
                tviSale.setOnClickListener(v -> {
                        typeFlujo = 1;
                        selectTypeDocument(tviSale);

                        tviCotizacion.setBackgroundColor(getResources().getColor(R.color.colorBlue2));
                        toolbar.setBackgroundColor(getResources().getColor(R.color.colorBlue2));
                        tviSale.setTextColor(getResources().getColor(R.color.colorBlue2));
                        tviCharge.setText(getResources().getString(R.string.cobrar));
                });

                tviCotizacion.setOnClickListener(v -> {
                        typeFlujo = 2;
                        selectTypeDocument(tviCotizacion);

                        tviSale.setBackgroundColor(getResources().getColor(R.color.colorLightBlue7));
                        toolbar.setBackgroundColor(getResources().getColor(R.color.colorLightBlue7));
                        tviCotizacion.setTextColor(getResources().getColor(R.color.colorLightBlue7));
                        tviCharge.setText(getResources().getString(R.string.cotizar));

                });

                // Only asks for confirmation. The clearing happens in onAcceptDialog under
                // INDEX_DIALOG_CLEAN_PRODUCT.
                iviClearCar.setOnClickListener(v -> {
                        dialog = customDialog.createCustomDialog(
                                getString(R.string.app_name),
                                getString(R.string.message_clean_car),
                                this, INDEX_DIALOG_CLEAN_PRODUCT, true, true);

                        dialog.show();
                });



                // Sends cot=1 to the dashboard and closes this screen.
                addProduct.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putInt("cot",1);
                        nextData(DashboardActivity.class, bundle, true);
                        finish();
                });

                // Empties the session cart before finishing, so the next cart opens empty.
                iviCancelarCot.setOnClickListener(v -> {
                        user.getProductList().clear();
                        new PreferencesHelper().saveUserSession(this, user);
                        finish();
                        Toast.makeText(this, getString(R.string.sales_cancel), Toast.LENGTH_SHORT).show();
                });

                // Runs its checks in order and stops at the first failure: connectivity, then a
                // non-zero net unit price, then a non-zero quantity, then enough stock. A stock
                // failure blocks the sale flow, but the quotation flow still saves the cart and
                // continues to the quotation detail.
                tviCharge.setOnClickListener(v -> {

                        Gson gson = new GsonBuilder().create();
                        String myCart = gson.toJson(productCarAdapter.getProductList());
                        // Writes the cart as JSON to standard output.
                        System.out.println("Gson::" + myCart);

                        if (!InternetConnection.checkInternetConnection(this)) {
                                Toast.makeText(this, "No hay conexi\u00f3n a Internet, por favor intente nuevamente...", Toast.LENGTH_SHORT).show();
                        } else {
                                if (validateCostProduct()) {
                                        if (validateProductsAdded()) {
                                                if (validateStockAvailable()) {
                                                        // Saved before branching so that the following
                                                        // screens read the validated cart from the session.
                                                        this.user.setProductList(productCarAdapter.getProductList());
                                                        new PreferencesHelper().saveUserSession(this, user);

                                                        if (this.typeFlujo == 1) {

                                                                if (wholeSale == 1) {

                                                                        Company company = new PreferencesHelper().getCompanyData(getApplicationContext());
                                                                        typePayment.clear();
                                                                        typePayment.add(1);
                                                                        payment.setTypePayment(typePayment);
                                                                        payment.setEfectivo(totalCash);
                                                                        // Gross total minus the summed discounts, as both
                                                                        // were last stored by calculateTotal or setPrice.
                                                                        payment.setTotal(totalWholeSale - discount);

                                                                        if (customer != null) {
                                                                                presenter.createSaleDocument(user, customer,
                                                                                        payment, company);
                                                                        } else {
                                                                                Toast.makeText(this, getString(R.string.message_problem_client_generic),
                                                                                        Toast.LENGTH_SHORT).show();
                                                                        }

                                                                } else {
                                                                        // With exactly one series the sale option dialog is
                                                                        // skipped and the payment dialog opens for the
                                                                        // computed document type. Otherwise the option
                                                                        // dialog answers through onOpenPaymentOption.
                                                                        List<SerieDocument> listSeries = user.getLastSales();
                                                                        typeDocument = StringUtils.getTypeDocument(getApplicationContext(), listSeries);
                                                                        //Validar cantidad de series, para saltar pantalla numero 1
                                                                        if (listSeries.size() == 1) {
                                                                                openDialogTypePayment(typeDocument);
                                                                        } else {
                                                                                dialogSale = CustomDialog.createCustomOptionSale(getContext(),
                                                                                        this, false);
                                                                                dialogSale.show();
                                                                        }
                                                                }
                                                        } else {
                                                                // Quotation flow: no document or payment choice,
                                                                // just the quotation detail screen.
                                                                nextData(DetailCotizacionActivity.class, null, true);
                                                        }
                                                } else {

                                                        if (typeFlujo == 1) {
                                                                dialog = customDialog.createCustomDialog(
                                                                        "",
                                                                        getString(R.string.message_add_product_max),
                                                                        this, -1, true, false);

                                                                dialog.show();
                                                        } else if (typeFlujo == 2) {
                                                                this.user.setProductList(productCarAdapter.getProductList());
                                                                new PreferencesHelper().saveUserSession(this, user);
                                                                nextData(DetailCotizacionActivity.class, null, true);
                                                        }
                                                }
                                        } else {
                                                dialog = customDialog.createCustomDialog(
                                                        "",
                                                        getString(R.string.message_add_producto_min),
                                                        this, -1, true, false);

                                                dialog.show();
                                        }
                                } else {
                                        dialog = customDialog.createCustomDialog(
                                                "",
                                                getString(R.string.message_validation_cost_product),
                                                this, -1, true, false);

                                        dialog.show();
                                }
                        }


                });

                llaBackRequest.setOnClickListener(v -> {
                        incRequestProduct.setVisibility(View.GONE);
                });

                iviChat.setOnClickListener(v -> nextData(ChatActivity.class, null, true));
        }

        /**
         * Returns false at the first product whose net unit price is exactly 0: the promo price
         * for typeItem 0 or the stored price otherwise, minus the discount. For example, price 5
         * with discount 5 fails. An empty cart passes.
         */
        private boolean validateCostProduct() {

                for (Product product : productCarAdapter.getProductList()) {
                        float price = product.getTypeItem() == 0 ?
                                StringUtils.priceForUniversalPromo(this.user, product, productList) : product.getPrice();

                        if ((price - product.getDiscount()) == 0) {
                                return false;
                        }
                }
                return true;
        }

        /**
         * The chosen payment types come back through onSuccessSale.
         */
        private void openDialogTypePayment(int typeDocument) {
                dialogPayment = CustomDialog.createCustomOptionPayment(getContext(),
                        this, StringUtils.nameSaleDocument(typeDocument, getApplicationContext()), true);
                dialogPayment.show();
        }

        /**
         * Order matters: quantities get their default, prices are resolved, the adapter is built
         * on the result, totals are computed on the adapter's list, and the price list request
         * goes out last.
         */
        private void loadData() {
                productList = initProductQuantity();
                actualizatePrice();
                productCarAdapter = new ProductCarFuelStationAdapter(this, productList, this);
                rviProduct.setAdapter(productCarAdapter);
                calculateTotal(productCarAdapter.getProductList());
                shoppingCarPresenter.getPriceListNew(this.user.getTokenDevice());
        }

        /**
         * Resets the three document labels to white and both tabs to blue with white text, then
         * shows the given view as selected with a white background and blue text.
         */
        private void selectTypeDocument(TextView tviSelectDocument) {

                tviSaleNote.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                tviBoleta.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                tviFactura.setBackgroundColor(getResources().getColor(R.color.colorWhite));

                tviSale.setBackgroundColor(getResources().getColor(R.color.colorBlue2));
                tviSale.setTextColor(getResources().getColor(R.color.colorWhite));

                tviCotizacion.setBackgroundColor(getResources().getColor(R.color.colorBlue2));
                tviCotizacion.setTextColor(getResources().getColor(R.color.colorWhite));

                tviSelectDocument.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                tviSelectDocument.setTextColor(getResources().getColor(R.color.colorBlue2));

        }

        @Override
        public void showLoading() {
                rlayLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideLoading() {
                rlayLoading.setVisibility(View.GONE);
        }

        /**
         * Opens the product detail with the current price list, which is still empty if
         * getPriceListNew has not returned yet.
         */
        @Override
        public void itemSelect(Object object) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("PRICE_LIST", money);
                bundle.putSerializable("PRODUCT_DETAIL", (Product) object);
                nextData(DetailProductActivity.class, bundle, true);
        }

        /**
         * Builds a new list over the same Product objects from the session cart. A quantity of 0
         * is set to 1 on those objects themselves, so the session cart changes as well.
         */
        private List<Product> initProductQuantity() {
                List<Product> listaProducts = new ArrayList<>();
                for (Product product : this.user.getProductList()) {
                        Log.i("price - ","S/. "+product.getPrice());
                        if (product.getQuantity() == 0) {
                                product.setQuantity(1);
                        }
                        listaProducts.add(product);
                }
                return listaProducts;
        }

        /**
         * Totals use the promo price computed in this call, which is also written back to the
         * product. Example: price 10, discount 2, quantity 3 adds 24 to priceTotal and 30 to
         * totalWholeSale.
         */
        @Override
        public void calculateTotal(List<Product> list) {

                // These locals shadow the fields of the same names; the fields are only updated at
                // the end of the method.
                float priceTotal = 0;
                float discount = 0;
                float totalWholeSale = 0;

                float priceTemp = 0;

                for (int i = 0; i < list.size(); i++) {

                        Product product = list.get(i);

                        // free-of-charge items are left out of the totals
                        if (product.getTypeAffection() == 21) {
                                continue;
                        }

                        if(product.getTypeItem()==0){
                                // The promo price is looked up against the list being totalled,
                                // which may differ from the productList field.
                                priceTemp=StringUtils.priceForUniversalPromo(this.user,product,list);
                        }else{
                                priceTemp=product.getPrice();
                        }

                        priceTotal = priceTotal + ((priceTemp - product.getDiscount()) * product.getQuantity());
                        totalWholeSale =totalWholeSale + (priceTemp * product.getQuantity());
                        discount = discount + (product.getDiscount() * product.getQuantity());
                        list.get(i).setPrice(priceTemp);
                }

                // The adapter gets the list with the resolved prices before the header total is
                // shown.
                productCarAdapter.setProductList(list);
                String change = StringUtils.formatDecimalWithSign(priceTotal, user.getPriceDefault().getSymbolCode());
                tviTitle.setText(change);

                this.discount = discount;
                this.totalCash = priceTotal;
                this.totalWholeSale = totalWholeSale;
        }

        /**
         * Uses the same price resolution as calculateTotal but only writes prices into
         * productList, without totals. It runs before the adapter is built so the rows show
         * resolved prices.
         */
        private void actualizatePrice(){
                float priceTemp = 0;
                for (int i = 0; i < productList.size(); i++) {
                        Product product = productList.get(i);
                        if(product.getTypeItem()==0){
                                priceTemp = StringUtils.priceForUniversalPromo(this.user,product,productList);

                        }else {
                                priceTemp=product.getPrice();
                        }
                        productList.get(i).setPrice(priceTemp);
                }
        }


        /**
         * Sale flow only: resets the field to the available stock, opens the request panel, stores
         * the wanted quantity and product id, and asks the presenter for warehouse stock by
         * product code. In the quotation flow nothing happens, so a quotation may go over stock.
         */
        @Override
        public void validateStock(Product product, float quantity, EditText price) {

                // producto sin stock
                if (typeFlujo == 1) {
                        price.setText(String.valueOf(product.getStock()));
                        incRequestProduct.setVisibility(View.VISIBLE);
                        this.quantityRequest = quantity;
                        this.productIdRequest = product.getId();
                        shoppingCarPresenter.getProductWarehouse(this.user.getTokenDevice(), String.valueOf(product.getCode()));
                }
        }

        @Override
        public void deleteProduct(Product p) {
                deleteP = p;
                // Four-argument dialog. Its confirmation comes back as INDEX_CONFIRM_DELETE and
                // uses deleteP.
                dialog = customDialog.createCustomDialog(
                        "",
                        getString(R.string.shopping_car_delete),
                        ShoppingCarFuelStationActivity.this,
                        INDEX_CONFIRM_DELETE);
                dialog.show();
        }

        @Override
        public void discountProduct() {
                calculateTotal(productCarAdapter.getProductList());
        }

        @Override
        public void setTextTitleQuantity(List<ProductRequest> list) {

                // Sums the quantities already requested across the given rows and shows how much
                // is still missing, as in 10 wanted minus 3 + 1 requested gives 6.
                float quantityPending = 0;

                for (ProductRequest productRequest : list) {
                        quantityPending =quantityPending + productRequest.getQuantityRequest();
                }

                tviTitleRequest.setText(getString(R.string.shopping_cart_foul) + " " + (quantityRequest - quantityPending));
        }

        @Override
        public void productWarehouseSuccess(Object listProductRequest) {

                // The presenter hands over an untyped object that is cast to a ProductRequest list
                // here.
                productRequestList = (List<ProductRequest>) listProductRequest;

                List<ProductRequest> listWall = new ArrayList<>();
                for (ProductRequest productRequest : productRequestList) {
                        // Validar si el Warehouse del producto es diferente al Warehouse del usuario
                        if (productRequest.getWarehouseId() != this.user.getIdWarehouse()) {
                                listWall.add(productRequest);
                        }
                }

                productRequestList = listWall;
                productRequestAdapter = new ProductRequestFuelStationAdapter(this, productRequestList, this);

                rviRequestProduct.setAdapter(productRequestAdapter);

                // A whole number is shown without decimals: 3.0 shows "3", while 2.5 is shown as
                // it is.
                if (StringUtils.verifyInteger(quantityRequest)) {
                        tviTitleRequest.setText(getString(R.string.shopping_cart_missing) + " " + Math.round(quantityRequest));
                } else {
                        tviTitleRequest.setText(getString(R.string.shopping_cart_missing) + " " + quantityRequest);
                }

                incRequestProduct.setVisibility(View.VISIBLE);

                // With no other warehouse holding the product, the list is hidden and the
                // availability message is shown instead.
                if (productRequestList.size() > 0) {
                        rviRequestProduct.setVisibility(View.VISIBLE);
                        msjDisponibility.setVisibility(View.GONE);
                } else {
                        rviRequestProduct.setVisibility(View.GONE);
                        msjDisponibility.setVisibility(View.VISIBLE);
                }
        }

        @Override
        public void productWarehouseError(Object error) {
                // On a lookup error the panel simply closes, and quantityRequest keeps the last
                // value.
                incRequestProduct.setVisibility(View.GONE);
        }

        @Override
        public void productRequestSuccess(Object object) {
                // Uses the row views captured in requestProduct, marks the row as requested and
                // disables its input and button.
                tviRequestProduct.setClickable(false);
                tviRequestProduct.setText(getString(R.string.solicitado));
                eteRequestProduct.setEnabled(false);
                tviRequestProduct.setBackgroundResource(R.drawable.shape_round_gray_2);
                Toast.makeText(this, getString(R.string.message_request_ok), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void productRequestError(Object error) {
        }

        /**
         * Keeps the row and its views for the confirmation step. On accept, onAcceptDialog builds
         * the request from productRequest, and productRequestSuccess updates these views.
         */
        @Override
        public void requestProduct(ProductRequest productRequest, View tviRequestProduct, EditText eteRequestProduct) {

                this.productRequest = productRequest;
                productRequestList = productRequestAdapter.getArrayList();

                this.tviRequestProduct = (TextView) tviRequestProduct;
                this.eteRequestProduct = eteRequestProduct;

                dialog = customDialog.createCustomDialog(
                        getString(R.string.app_name),
                        getString(R.string.message_product_request),
                        ShoppingCarFuelStationActivity.this,
                        INDEX_DIALOG_PRODUCT_REQUEST, true, true);

                dialog.show();
        }

        /**
         * Redraws each row's subtotal text and the header total. The view lists are indexed by the
         * cart's row order.
         */
        @Override
        public void setPrice(List<EditText> editText, List<TextView> textViews, boolean isTypeItem, boolean isTypeOtherItem) {

                List<Product> listProduct = productCarAdapter.getProductList();
                float priceTotalNoDiscount = 0;
                float discountTotal = 0;
                float priceTemp = 0;

                for (int i = 0; i < listProduct.size(); i++) {
                        try {

                                // Runs before reading the row so that getPrice returns the
                                // resolved promo price and the total fields are current.
                                calculateTotal(listProduct);

                                Product product = listProduct.get(i);

                                priceTemp = product.getPrice();

                                priceTotalNoDiscount = priceTotalNoDiscount + (priceTemp * product.getQuantity());
                                // Summed over all rows, so after the loop it holds the whole
                                // cart's discount.
                                discountTotal = discountTotal + (product.getDiscount() * product.getQuantity());

                                // typeItem 0 rows and rows without isTypeItem show (price −
                                // discount) × quantity. Other rows with isTypeItem show the
                                // per-unit newPrice − discount, without quantity.
                                if (product.getTypeItem() == 0) {
                                        String change = StringUtils.formatDecimalWithSign((priceTemp - product.getDiscount()) * product.getQuantity(),
                                                user.getPriceDefault().getSymbolCode());
                                        textViews.get(i).setText(change);
                                } else {
                                        if (isTypeItem) {
                                                String change = StringUtils.formatDecimalWithSign(product.getNewPrice() - product.getDiscount(),
                                                        user.getPriceDefault().getSymbolCode());
                                                textViews.get(i).setText(change);
                                        } else {
                                                String change = StringUtils.formatDecimalWithSign((priceTemp - product.getDiscount()) * product.getQuantity(),
                                                        user.getPriceDefault().getSymbolCode());
                                                textViews.get(i).setText(change);
                                        }
                                }

                                // For typeItem 1 rows with a new price, the input shows newPrice /
                                // price to 5 decimals, for example 15 / 10 gives a factor of 1.5.
                                // This is skipped when isTypeOtherItem is set.
                                if (product.getTypeItem() == 1 && product.getNewPrice() != 0) {
                                        if (!isTypeOtherItem) {
                                                editText.get(i).setText(StringUtils.formatDecimal(product.getNewPrice() / product.getPrice(), 5));
                                        }
                                }

                        } catch (Exception e) {
                        }
                }

                String change = StringUtils.formatDecimalWithSign(priceTotalNoDiscount - discountTotal,
                        user.getPriceDefault().getSymbolCode());

                tviTitle.setText(change);
                // Unlike calculateTotal, this gross sum also counts the rows calculateTotal skips.
                totalWholeSale = priceTotalNoDiscount;
        }


        @Override
        public void getPriceListNewSuccessful(Object object) {
                // Cast from the untyped presenter result. This is the list later passed to
                // DetailProductActivity.
                money = (ArrayList<MoneyEntity>) object;
        }

        /**
         * On failure money keeps its earlier value, empty on first load.
         */
        @Override
        public void getPriceListNewUnsuccessful(Object object) {
        }

        /**
         * Positions outside the list are ignored. Totals are not recomputed here.
         */
        @Override
        public void editQuantity(int position, Product product) {
                productList = productCarAdapter.getProductList();

                if (position < productList.size()) {
                        productList.set(position, product);
                }
                productCarAdapter.setProductList(productList);
        }

        @Override
        public void editPrice(int position, Product product) {
                // Same replacement as editQuantity, then productList is re-read from the adapter.
                productList = productCarAdapter.getProductList();
                if (position < productList.size()) {
                        productList.set(position, product);
                }

                productCarAdapter.setProductList(productList);
                productList = productCarAdapter.getProductList();
        }

        @Override
        public void onAcceptDialog(int index) {
                switch (index) {
                        case INDEX_DIALOG_VALIDATE_PRODUCT_REQUEST:

                                dialog.dismiss();

                                break;

                        case INDEX_DIALOG_PRODUCT_REQUEST:

                                dialog.dismiss();

                                RequestProductRaw requestProductRaw = new RequestProductRaw();
                                // The origin is the other warehouse that has stock, and the source
                                // is the user's own warehouse. The quantity comes from the
                                // selected row, and the product id from validateStock.
                                requestProductRaw.setWarehouseOriginId(productRequest.getWarehouseId());
                                requestProductRaw.setWarehouseSourceId(user.getIdWarehouse());
                                requestProductRaw.setSubsidiaryId(user.getCompanyId());

                                List<ItemProductRequestEntity> list = new ArrayList<>();

                                ItemProductRequestEntity itemProductRequestEntity = new ItemProductRequestEntity();
                                itemProductRequestEntity.setQuantity(productRequest.getQuantityRequest());
                                itemProductRequestEntity.setProductId(productIdRequest);
                                itemProductRequestEntity.setProductName(productRequest.getProductName());
                                list.add(itemProductRequestEntity);

                                requestProductRaw.setDetails(list);

                                shoppingCarPresenter.getRequestProduct(this.user.getTokenDevice(), requestProductRaw);


                                break;

                        // Removes deleteP, rebuilds the adapter on the shortened list and saves
                        // it. Emptying the cart closes the screen; otherwise the totals are
                        // recomputed.
                        case INDEX_CONFIRM_DELETE:

                                List<Product> listProductDelete = productCarAdapter.getProductList();
                                removeItem(listProductDelete, deleteP);

                                productCarAdapter = new ProductCarFuelStationAdapter(this,
                                        listProductDelete,
                                        this);
                                rviProduct.setAdapter(productCarAdapter);

                                this.user.setProductList(listProductDelete);
                                new PreferencesHelper().saveUserSession(this, user);

                                if (listProductDelete.size() == 0) {
                                        finish();
                                } else {
                                        calculateTotal(listProductDelete);
                                }

                                dialog.dismiss();

                                break;

                        // Saves an empty cart and closes the screen.
                        case INDEX_DIALOG_CLEAN_PRODUCT:

                                this.user.setProductList(new ArrayList<>());
                                new PreferencesHelper().saveUserSession(this, user);

                                dialog.dismiss();

                                tviTitle.setText("0.00");
                                finish();

                                break;
                        // Also catches the info dialogs created with index -1.
                        default:
                                dialog.dismiss();
                                break;
                }
        }

        /**
         * Removes the first element equal to the given product, going by Product.equals.
         */
        public void removeItem(List<Product> products, Product product) {
                int indexRemove = products.indexOf(product);
                products.remove(indexRemove);
        }

        /**
         * Turns each price into the net price, for example 10 with discount 2 becomes 8, and saves
         * the cart so the next screen reads net prices. The discount field itself is left as it
         * is.
         */
        private void setPriceOriginal() {

                List<Product> listProduct = productCarAdapter.getProductList();

                    /*
                        Descriminación del precio
                     */
                for (Product product : listProduct) {
                        float priceNormal = (product.getPrice() - product.getDiscount());
                        product.setPrice(priceNormal);
                }

                this.user.setProductList(listProduct);
                new PreferencesHelper().saveUserSession(this, user);
        }

        @Override
        public void onCancelDialog(int index) {
                // Dismisses whichever dialog was last assigned to the dialog field.
                dialog.dismiss();
        }

        @Override
        public void showMessage(String message) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }

        /**
         * False when any product has a quantity of exactly 0. An empty cart passes.
         */
        private boolean validateProductsAdded() {
                for (Product product : productCarAdapter.getProductList()) {
                        if (product.getQuantity() == 0) {
                                return false;
                        }
                }
                return true;
        }

        //Validar stock del producto
        private boolean validateStockAvailable() {
                // Products with type 2 skip the check. For any other type, quantity 5 against
                // stock 3 fails.
                for (Product product : productCarAdapter.getProductList()) {
                        if (product.getQuantity() > product.getStock() && product.getType() != 2) {
                                return false;
                        }
                }
                return true;
        }

        @Override
        public void onBackPressed() {

                // The first back press only closes the request panel. With the panel hidden,
                // quotation mode empties the session cart and other modes save the adapter's list.
                if (incRequestProduct.getVisibility() == View.VISIBLE) {
                        incRequestProduct.setVisibility(View.GONE);
                } else {
                        if (cot == 1) {
                                this.user.getProductList().clear();
                                new PreferencesHelper().saveUserSession(this, user);
                        } else {
                                this.user.setProductList(productCarAdapter.getProductList());
                                new PreferencesHelper().saveUserSession(this, user);
                        }
                        super.onBackPressed();
                }
        }

        /**
         * These two banners replace each other; each can be dismissed by its own back button.
         */
        private void isConnected() {
                llaDisconnected.setVisibility(View.GONE);
                llaConnected.setVisibility(View.VISIBLE);
        }

        private void isDisconnected() {
                llaConnected.setVisibility(View.GONE);
                llaDisconnected.setVisibility(View.VISIBLE);
        }

        @OnClick(R.id.llaBackDisconnected)
        public void handleDisconnected() {
                llaDisconnected.setVisibility(View.GONE);
        }

        @OnClick(R.id.llaBackConnected)
        public void handleConnectede() {
                llaConnected.setVisibility(View.GONE);
        }

        @Override
        public void onNetworkConnectionChanged(boolean isConnected) {
                if (isConnected) {
                        isConnected();
                        // Enables the quotation tab only outside quotation mode and wholesale
                        // mode, the same rule initUI applies.
                        tviCotizacion.setEnabled(cot != 1 && wholeSale != 1);
                        tviCotizacion.setVisibility(View.VISIBLE);
                        tviCharge.setVisibility(View.VISIBLE);

                } else {
                        isDisconnected();
                        tviCotizacion.setEnabled(false);
                        tviCotizacion.setVisibility(View.INVISIBLE);
                }
        }

        /**
         * A null result is ignored. Document type 0 goes to the quotation detail, and any other
         * type opens the payment dialog for that document.
         */
        @Override
        public void onOpenPaymentOption(Object object) {
                if (object != null) {
                        dialogSale.dismiss();
                        typeDocument = (int) object;
                        if (typeDocument == 0) {
                                nextData(DetailCotizacionActivity.class, null, true);
                        } else {
                                dialogPayment = CustomDialog.createCustomOptionPayment(getContext(),
                                        this, StringUtils.nameSaleDocument(typeDocument, this), true);
                                dialogPayment.show();
                        }
                }
        }

        /**
         * Online, it goes straight to voucher creation. Offline, it first asks for the person
         * type, which continues in onTypePerson.
         */
        @Override
        public void onSuccessSale(Object object) {
                if (object != null) {
                        dialogPayment.dismiss();
                        typePaymentSelect = (List<TypePayment>) object;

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

                // Converts the saved cart to net prices before CreateSaleFastActivity opens.
                setPriceOriginal();
                bundle.putInt("type_document", typeDocument);
                bundle.putSerializable("type_document_select", (Serializable) typePaymentSelect);
                bundle.putSerializable("TYPE_SALE", typeSale);
                bundle.putInt("init_fragment", 0);
                bundle.putBoolean("IS_QUOTATION", false);

                nextData(CreateSaleFastActivity.class, bundle, true);
        }

        /**
         * This offline path sends the selected TypePayment list, as getActivityCreateVoucher does.
         */
        @Override
        public void onTypePerson(Object object) {
                if (object != null) {
                        dialogCustomer.dismiss();
                        int typePerson = (int) object;
                        Bundle bundle = new Bundle();
                        bundle.putInt("type_document", typeDocument);
                        bundle.putSerializable(CreateSaleFastActivity.TYPE_PAYMENTS_SELECT, (Serializable) typePaymentSelect);

                        // Only this offline path sends "type_person". Unlike
                        // getActivityCreateVoucher, it does not convert prices to net first.
                        bundle.putInt("type_person", typePerson);
                        bundle.putInt("init_fragment", 0);
                        bundle.putSerializable("TYPE_SALE", typeSale);
                        nextData(CreateSaleFastActivity.class, bundle, true);
                }
        }

        /**
         * These ShoppingView variants use the same loader and toast as the cart view methods.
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
        public Context getContext() {
                return this;
        }

        @Override
        public void errorSaleDocument() {
                showMessage1(getString(R.string.error_create_sale));
        }

        @Override
        public void errorSeries() {
                showMessage1(getString(R.string.no_create_sales));
        }

        @Override
        public void createSaleDocument(Object object) {
                // Wholesale mode sets the type code "NVT" on the returned document before handing
                // it, with the customer and payment, to the success screen.
                if (object != null) {
                        SaleDocument body = (SaleDocument) object;

                        if (wholeSale == 1) {
                                body.setTypeDocumentCode("NVT");
                        }

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("customer", customer);
                        bundle.putSerializable("PAYMENT", payment);
                        bundle.putSerializable("sale", body);
                        bundle.putInt("init_fragment", 17);
                        nextData(SuccessTransactionActivity.class, bundle, false);

                        showMessage(getString(R.string.create_whole_sale_success));

                }
        }
}
