/*
 * Shows the quotation cart kept in the user session, reprices its lines and totals them, and
 * starts the quote flow. The session cart is loaded in initUI/loadData, shown through
 * ProductCarQuotationAdapter and written back to PreferencesHelper on back, delete, clean and
 * quote. Quoting chains three dialogs, document type, payment types and, when offline, customer
 * type, then opens CreateQuotationActivity or CreateSaleFastActivity. When the adapter reports a
 * stock shortage, ShoppingCarQuotationPresenter lists other warehouses and can send a transfer
 * request. Confirmation dialogs all come back through onAcceptDialog, keyed by the INDEX_* codes
 * and sharing the single dialog field.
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
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.ProductCarQuotationAdapter;
import com.project.posandroid.app.ui.adapter.ProductRequestQuotatioAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.entity.ItemProductRequestEntity;
import com.project.posandroid.data.rest.entity.raw.RequestProductRaw;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Payment;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.ProductRequest;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.SerieDocument;
import com.project.posandroid.domain.model.TypePayment;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.ShoppingCarQuotationPresenter;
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

public class ShoppingCartQuotationActivity extends BaseToolbarActivity implements ShoppingCarFuelStationView,
        CustomDialog.OnDialogListener,
        NetworkChangeReceiver.receiverListener,
        CustomDialog.OnDialogCustomSale,
        ShoppingView {

    private final static int INDEX_SELECT_PRODUCT = 1;
    private final static int INDEX_SELECT_PRODUCT_CAR = 2;
    /**
     * Codes passed to createCustomDialog and handed back to onAcceptDialog/onCancelDialog to tell
     * which confirmation was answered.
     */
    private static final int INDEX_CONFIRM_DELETE = 3;
    private static final int INDEX_DIALOG_VALIDATE_PRODUCT_REQUEST = 10001;
    private static final int INDEX_DIALOG_PRODUCT_REQUEST = 10002;
    private static final int INDEX_DIALOG_CLEAN_PRODUCT = 10003;
    /**
     * Compared with Product.getTypeItem() in setPrice; lines of this type may show the
     * newPrice/price ratio in their edit field.
     */
    private static final int IS_UNIVERSAL_PROMO = 1;
    @BindView(R.id.tviCotizacion)
    TextView tviCotizacion;
    @BindView(R.id.tviSale)
    TextView tviSale;
    @BindView(R.id.tviTitle)
    TextView tviTitle;
    @BindView(R.id.iviClearCar)
    View iviClearCar;
    @BindView(R.id.tviCharge)
    TextView tviCharge;
    @BindView(R.id.rlayLoading)
    View rlayLoading;
    @BindView(R.id.rviProduct)
    RecyclerView rviProduct;
    /**
     * Stock-request panel: validateStock and productWarehouseSuccess show it; the request back
     * button and onBackPressed hide it.
     */
    @BindView(R.id.incRequestProduct)
    public View incRequestProduct;
    @BindView(R.id.rviRequestProduct)
    RecyclerView rviRequestProduct;
    @BindView(R.id.tviTitleRequest)
    TextView tviTitleRequest;
    @BindView(R.id.butRequestProduct)
    Button butRequestProduct;
    @BindView(R.id.fab)
    FloatingActionButton addProduct;
    @BindView(R.id.iviCancelarCotizacion)
    View iviCancelarCot;
    @BindView(R.id.llaBack)
    View llaBack;
    @BindView(R.id.llaConnected)
    View llaConnected;
    @BindView(R.id.llaDisconnected)
    View llaDisconnected;
    @BindView(R.id.tviSaleNote)
    TextView tviSaleNote;
    @BindView(R.id.tviBoleta)
    TextView tviBoleta;
    @BindView(R.id.tviFactura)
    TextView tviFactura;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.llaBackRequest)
    View llaBackRequest;
    @BindView(R.id.msj_disponibility)
    TextView msjDisponibility;
    private ShoppingCarQuotationPresenter shoppingCarPresenter;
    private ProductCarQuotationAdapter productCarAdapter;
    private ProductRequestQuotatioAdapter productRequestAdapter;
    private TextView tviRequestProduct;
    private EditText eteRequestProduct;
    private CustomDialog customDialog;
    private Dialog dialog;
    /**
     * Warehouses that hold the short product, minus the user's own warehouse, as filtered in
     * productWarehouseSuccess.
     */
    private List<ProductRequest> productRequestList = new ArrayList<>();
    private User user;
    /**
     * Read from the "key_whole_sale" extra, -1 when the extra is absent.
     */
    private int wholeSale;
    /**
     * Quantity the user asked for when validateStock ran; the panel title shows it and
     * setTextTitleQuantity subtracts requests from it.
     */
    private float quantityRequest = 0.0f;
    /**
     * Product id saved by validateStock and sent as the item id in the transfer request.
     */
    private int productIdRequest;
    /**
     * Line waiting for delete confirmation; onAcceptDialog removes it under INDEX_CONFIRM_DELETE.
     */
    private Product deleteP;
    private ProductRequest productRequest;
    /**
     * Sale document type; the quote button replaces it with the type derived from the user's last
     * sales, and the sale-option dialog overrides it again.
     */
    private int typeDocument = 6;
    private Dialog dialogSale;
    private Dialog dialogPayment;
    private List<Integer> typePayment = new ArrayList<>();
    private List<Product> productList = new ArrayList<>();
    private List<TypePayment> typePaymentSelect = new ArrayList<>();
    /**
     * validateStock acts only while this equals 1; this class assigns it nowhere else.
     */
    private int typeFlujo = 1;
    private Dialog dialogCustomer;
    /**
     * Mode flag from the "cot" extra: 1 means products are being added to a quotation, so the cart
     * is cleared rather than kept on back or cancel; 0 when extras exist without the key.
     */
    private int cot = -1;
    /**
     * calculateTotal writes these three totals; setPrice also overwrites totalWholeSale.
     */
    private float totalCash = 0;
    private float totalWholeSale = 0;
    private float discount = 0;
    /**
     * Sent as extras by createSaleDocument; this class doesn't assign them.
     */
    private ClientEntity customer;
    private Payment payment;
    private ShoppingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        // initUI must run first: it loads the session user and binds the presenter, and loadData
        // reads the cart from that user.
        initUI();
        loadData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity so network changes reach onNetworkConnectionChanged while it is
        // in front.
        MainApplication.getInstance().setConnectivityListener(this);
        // Offline at resume hides the quote button and shows the disconnected banner; cot is
        // re-read only when online.
        if (!InternetConnection.checkInternetConnection(this)) {
            tviCharge.setVisibility(View.GONE);
            isDisconnected();
        } else {
            tviCharge.setVisibility(View.VISIBLE);
            if (getIntent().getExtras() != null) {
                cot = getIntent().getExtras().getInt("cot", 0);
            }
        }

        // The mode list starts empty on every resume.
        typePayment.clear();
    }

    private void initUI() {
        tviCotizacion.setVisibility(View.GONE);

        tviSale.setText(R.string.cotizacion);
        tviCharge.setText(R.string.cotizar);
        initStatusBarTranslucent();
        shoppingCarPresenter = new ShoppingCarQuotationPresenter();
        shoppingCarPresenter.attachedView(this);

        // The session user owns the cart; every save below writes this same object back to
        // preferences.
        user = new PreferencesHelper().getUserSession(this);
        customDialog = new CustomDialog(this);
        if (getIntent().getExtras() != null) {
            cot = getIntent().getExtras().getInt("cot", 0);
            wholeSale = getIntent().getExtras().getInt("key_whole_sale", -1);
        }
        rviRequestProduct.setLayoutManager(new LinearLayoutManager(this));

        rviProduct.setLayoutManager(new LinearLayoutManager(this));
        // Keeps up to 1000 offscreen rows alive rather than rebinding them as the list scrolls.
        rviProduct.setItemViewCacheSize(1000);

        // Before leaving, cot 1 empties the session cart, and a non-empty adapter cart is then
        // saved as the session cart; onBackPressed applies its own save rule afterwards.
        llaBack.setOnClickListener(v -> {
            if (cot == 1) {
                user.getProductList().clear();
                new PreferencesHelper().saveUserSession(this, user);
            }
            if (productCarAdapter.getProductList().size() > 0) {
                user.setProductList(productCarAdapter.getProductList());
                new PreferencesHelper().saveUserSession(this, user);
            }
            onBackPressed();
        });
        // Quotation mode swaps the clear-cart icon for cancel and add-product controls.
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
        iviClearCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown with INDEX_DIALOG_CLEAN_PRODUCT; acceptance empties the cart in
                // onAcceptDialog.
                dialog = customDialog.createCustomDialog(getString(R.string.app_name), getString(R.string.message_clean_car), ShoppingCartQuotationActivity.this, INDEX_DIALOG_CLEAN_PRODUCT, true, true);
                dialog.show();
            }
        });
        addProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Reopens the dashboard in quotation mode so more products can be picked, closing
                // this screen.
                bundle.putInt("cot", 1);
                nextData(DashboardActivity.class, bundle, true);
                finish();

            }
        });
        iviCancelarCot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the quotation saves an empty session cart and closes the screen.
                user.getProductList().clear();
                new PreferencesHelper().saveUserSession(ShoppingCartQuotationActivity.this, user);
                finish();
                Toast.makeText(ShoppingCartQuotationActivity.this, getString(R.string.sales_cancel), Toast.LENGTH_SHORT).show();
            }
        });

        // Acción del boton cotizar

        tviCharge.setOnClickListener(v -> {
            // Three cases: offline gives a toast, a cart with no zero quantity starts the quote
            // dialogs, and anything else shows the minimum-product message.
            if (!InternetConnection.checkInternetConnection(ShoppingCartQuotationActivity.this)) {
                Toast.makeText(ShoppingCartQuotationActivity.this, "No hay conexión a Internet, por favor intente nuevamente...", Toast.LENGTH_SHORT).show();

            } else if (validateProductsAdded()) {

                // The cart is saved first so the screens opened at the end of the chain read it
                // from the session.
                user.setProductList(productCarAdapter.getProductList());
                new PreferencesHelper().saveUserSession(this, user);

                List<SerieDocument>
                        lastSales = user.getLastSales();
                // Document type comes from the series of the user's last sales, replacing the
                // previous value.
                int
                        type = StringUtils.getTypeDocument(getApplicationContext(), lastSales);
                typeDocument = type;

                // The option dialog reports the chosen document type to onOpenPaymentOption.
                dialogSale = CustomDialog.createCustomOptionSale(getContext(), ShoppingCartQuotationActivity.this, false);
                dialogSale.show();

            }
            else {
                // Type -1 matches no case in onAcceptDialog, so accepting just dismisses.
                dialog = customDialog.createCustomDialog("", getString(R.string.message_add_producto_min), this, -1, true, false);
                dialog.show();
            }
        });

        // Closing the request panel leaves any requests already sent in place.
        llaBackRequest.setOnClickListener(v -> incRequestProduct.setVisibility(View.GONE));


    }

    private void loadData() {
        // The adapter works on this list, so repricing below changes the rows it displays.
        productList = user.getProductList();
        // Prices are set before the adapter is built, and calculateTotal then reprices again while
        // filling the title and totals.
        actualizatePrice();
        productCarAdapter = new ProductCarQuotationAdapter(this, productList, this);
        rviProduct.setAdapter(productCarAdapter);
        calculateTotal(productCarAdapter.getProductList());
    }

    private void actualizatePrice() {

        // Lines with typeItem 0 take the universal-promo price StringUtils computes from the whole
        // cart; other lines keep their price; each result is written back in place.
        for (int i = 0; i < productList.size(); i++) {
            Product p = productList.get(i);
            float price = p.getTypeItem() == 0 ? StringUtils.priceForUniversalPromo(user, p, productList) : p.getPrice();
            productList.get(i).setPrice(price);
        }
    }

    private void selectTypeDocument(TextView view) {
        // Resets the three document labels to white and both tabs to white text on blue, then
        // inverts the colours of the chosen view to mark it.
        tviSaleNote.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        tviBoleta.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        tviFactura.setBackgroundColor(getResources().getColor(R.color.colorWhite));

        tviSale.setBackgroundColor(getResources().getColor(R.color.colorBlue2));
        tviSale.setTextColor(getResources().getColor(R.color.colorWhite));

        tviCotizacion.setBackgroundColor(getResources().getColor(R.color.colorBlue2));
        tviCotizacion.setTextColor(getResources().getColor(R.color.colorWhite));

        view.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        view.setTextColor(getResources().getColor(R.color.colorBlue2));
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
        // Opens the detail screen with the tapped product serialized under "PRODUCT_DETAIL".
        Product product = (Product) object;
        Bundle bundle = new Bundle();
        bundle.putSerializable("PRODUCT_DETAIL", product);
        nextData(DetailProductActivity.class, bundle, true);
    }

    private List<Product> initProductQuantity() {
        // Copies the session cart into a new list, logging each price along the way.
        List<Product> productList = new ArrayList<>();
        for (Product product : user.getProductList()) {
            Log.i("price - ", "S/. " + product.getPrice());
            float quantity = product.getQuantity();
            productList.add(product);
        }
        return productList;
    }

    @Override
    public void calculateTotal(List<Product> productList) {

        // Totals the cart after repricing typeItem 0 lines as actualizatePrice does. Example:
        // price 10, discount 2, quantity 3 gives total (10-2)*3 = 24 and wholeTotal 10*3 = 30.
        float total = 0;
        float quantity = 0;
        float wholeTotal = 0;
        for (int i = 0; i < productList.size(); i++) {
            Product p = productList.get(i);
            float price = p.getTypeItem() == 0 ? StringUtils.priceForUniversalPromo(user, p, productList) : p.getPrice();
            total += (price - p.getDiscount()) * p.getQuantity();
            wholeTotal += price * p.getQuantity();
            quantity += price * p.getQuantity();
            // The price written back is the one used for the totals, so a second call gives the
            // same result.
            productList.get(i).setPrice(price);
        }
        productCarAdapter.setProductList(productList);
        // The title is formatted with the symbol of the user's default price list.
        String formatPrice = StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode());
        tviTitle.setText(formatPrice);
        discount = quantity;
        totalCash = total;
        totalWholeSale = wholeTotal;
    }

    @Override
    public void validateStock(Product product, float quantity, EditText editText) {

        // Puts the field back to the available stock, remembers the requested quantity and
        // product, opens the request panel and asks the presenter which warehouses hold the
        // product code; the answer arrives in productWarehouseSuccess or productWarehouseError.
        if (typeFlujo == 1) {
            editText.setText(String.valueOf(product.getStock()));
            incRequestProduct.setVisibility(View.VISIBLE);
            quantityRequest = quantity;
            productIdRequest = product.getId();
            shoppingCarPresenter.getProductWarehouse(user.getTokenDevice(), String.valueOf(product.getCode()));
        }
    }


    @Override
    public void deleteProduct(Product deleteP) {
        // Kept until the user confirms; cancelling leaves the cart untouched.
        this.deleteP = deleteP;
        dialog = customDialog.createCustomDialog("", getString(R.string.shopping_car_delete), this, INDEX_CONFIRM_DELETE);
        dialog.show();
    }

    @Override
    public void discountProduct() {
        // A changed discount is shown by recomputing the whole cart.
        calculateTotal(productCarAdapter.getProductList());
    }

    @Override
    public void setTextTitleQuantity(List<ProductRequest> productRequests) {
        // Shows what is still missing after the rows' requests. Example: 10 asked, rows requesting
        // 4 and 3, title shows 3.
        float quantityRequestList = 0.0f;
        for (ProductRequest req : productRequests) {
            quantityRequestList += req.getQuantityRequest();
        }
        tviTitleRequest.setText(getString(R.string.shopping_cart_foul) + " " + (quantityRequest - quantityRequestList));
    }

    @Override
    public void productWarehouseSuccess(Object object) {
        // The presenter's result is cast to a list of ProductRequest.
        productRequestList = (List<ProductRequest>) object;

        List<ProductRequest> productRequestTemp = new ArrayList<>();
        // The user's own warehouse is dropped, since a transfer to itself makes no sense.
        for (ProductRequest s : productRequestList) {
            if (s.getWarehouseId() != user.getIdWarehouse()) {
                productRequestTemp.add(s);
            }
        }
        productRequestList = productRequestTemp;

        productRequestAdapter = new ProductRequestQuotatioAdapter(this, productRequestList, this);
        rviRequestProduct.setAdapter(productRequestAdapter);
        // When StringUtils.verifyInteger accepts the quantity it is shown rounded, e.g. 5.0 as 5,
        // otherwise as the raw float.
        if (StringUtils.verifyInteger(quantityRequest))
            tviTitleRequest.setText(getString(R.string.shopping_cart_missing) + " " + Math.round(quantityRequest));
        else
            tviTitleRequest.setText(getString(R.string.shopping_cart_missing) + " " + quantityRequest);

        incRequestProduct.setVisibility(View.VISIBLE);
        // An empty list hides the warehouse rows and shows the no-availability message.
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
        // A failed lookup just closes the panel.
        incRequestProduct.setVisibility(View.GONE);
    }

    @Override
    public void productRequestSuccess(Object object) {
        // The button and field come from the latest requestProduct call; disabling them marks that
        // row as requested so it isn't sent twice.
        tviRequestProduct.setClickable(false);
        tviRequestProduct.setText(getString(R.string.solicitado));
        eteRequestProduct.setEnabled(false);
        tviRequestProduct.setBackgroundResource(R.drawable.shape_round_gray_2);
        Toast.makeText(this, getString(R.string.message_request_ok), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void requestProduct(ProductRequest productRequest, View view, EditText eteRequestProduct) {


        // Remembers the row's request, its button and its quantity field for onAcceptDialog and
        // productRequestSuccess, then asks for confirmation.
        this.productRequest = productRequest;
        productRequestList = productRequestAdapter.getArrayList();
        tviRequestProduct = (TextView) view;
        this.eteRequestProduct = eteRequestProduct;
        dialog = customDialog.createCustomDialog(getString(R.string.app_name), getString(R.string.message_product_request), this, INDEX_DIALOG_PRODUCT_REQUEST, true, true);
        dialog.show();
    }

    @Override
    public void setPrice(List<EditText> lstETE, List<TextView> lstTVI, boolean isWholseSale, boolean disabledEditText) {
        // Fills each row's total label and the cart title. calculateTotal runs on every pass,
        // repricing the whole list before that row is read.
        List<Product> productList = productCarAdapter.getProductList();
        float price = 0;
        float totalDiscount = 0;
        for (int i = 0; i < productList.size(); i++) {
            try {
                calculateTotal(productList);
                Product product = productList.get(i);
                float prod = product.getPrice();
                price += prod * product.getQuantity();
                totalDiscount += product.getDiscount() * product.getQuantity();
                // Promo lines and non-wholesale lines show (price - discount) * quantity; other
                // lines in wholesale mode show newPrice - discount with no quantity factor.
                if (product.getTypeItem() == 0) {
                    lstTVI.get(i).setText(StringUtils.formatDecimalWithSign((prod - product.getDiscount()) * product.getQuantity(), user.getPriceDefault().getSymbolCode()));
                } else if (isWholseSale) {
                    lstTVI.get(i).setText(StringUtils.formatDecimalWithSign(product.getNewPrice() - product.getDiscount(), user.getPriceDefault().getSymbolCode()));
                } else {
                    lstTVI.get(i).setText(StringUtils.formatDecimalWithSign((prod - product.getDiscount()) * product.getQuantity(), user.getPriceDefault().getSymbolCode()));
                }
                if (product.getTypeItem() == IS_UNIVERSAL_PROMO) {
                    // The edit field gets newPrice / price to five decimals, e.g. newPrice 45 and
                    // price 10 give 4.50000; a zero newPrice or a disabled field leaves it
                    // unchanged.
                    if (product.getNewPrice() != 0 && !disabledEditText) {
                        lstETE.get(i).setText(StringUtils.formatDecimal(product.getNewPrice() / product.getPrice(), 5));
                    }
                }
            } catch (Exception e) { }
        }
        // Title is gross minus discounts, e.g. 30 - 6 = 24 for price 10, discount 2, quantity 3.
        String formatPrice = StringUtils.formatDecimalWithSign(price - totalDiscount, user.getPriceDefault().getSymbolCode());
        tviTitle.setText(formatPrice);
        totalWholeSale = price;
    }

    @Override
    public void editPrice(int position, Product product) {

    }

    @Override
    public void editQuantity(int position, Product product) {
        // Replaces the line at position; an out-of-range position changes nothing, and the list is
        // handed back to the adapter either way.
        productList = productCarAdapter.getProductList();
        if (position < productList.size()) {
            productList.set(position, product);
        }
        productCarAdapter.setProductList(productList);
    }

    @Override
    public void onAcceptDialog(int type) {
        switch (type) {
            case INDEX_CONFIRM_DELETE:
                // After removal a new adapter is built on the remaining list, and the session is
                // saved; an emptied cart closes the screen, otherwise totals are recomputed.
                productCarAdapter.removeItem(deleteP);
                List<Product> productList = productCarAdapter.getProductList();
                productCarAdapter = new ProductCarQuotationAdapter(this, productList, this);
                rviProduct.setAdapter(productCarAdapter);
                user.setProductList(productList);
                new PreferencesHelper().saveUserSession(this, user);
                if (productList.size() == 0) {
                    finish();
                } else {
                    calculateTotal(productList);
                }
                dialog.dismiss();
                break;
            case INDEX_DIALOG_VALIDATE_PRODUCT_REQUEST:
                dialog.dismiss();
                break;
            case INDEX_DIALOG_PRODUCT_REQUEST:
                dialog.dismiss();
                // Builds a one-item transfer: origin is the warehouse of the chosen row, source is
                // the user's warehouse, with the row's quantity and the product id stored by
                // validateStock; the result comes back through productRequestSuccess.
                RequestProductRaw requestProductRaw = new RequestProductRaw();
                requestProductRaw.setWarehouseOriginId(productRequest.getWarehouseId());
                requestProductRaw.setWarehouseSourceId(user.getIdWarehouse());
                requestProductRaw.setSubsidiaryId(user.getCompanyId());
                List<ItemProductRequestEntity> itemProductRequestEntityList = new ArrayList<>();
                ItemProductRequestEntity itemProductRequestEntity = new ItemProductRequestEntity();
                itemProductRequestEntity.setQuantity(productRequest.getQuantityRequest());
                itemProductRequestEntity.setProductId(productIdRequest);
                itemProductRequestEntity.setProductName(productRequest.getProductName());
                itemProductRequestEntityList.add(itemProductRequestEntity);
                requestProductRaw.setDetails(itemProductRequestEntityList);
                shoppingCarPresenter.getRequestProduct(user.getTokenDevice(), requestProductRaw);
                break;
            case INDEX_DIALOG_CLEAN_PRODUCT:
                // Saves an empty cart, zeroes the title and closes the screen.
                user.setProductList(new ArrayList<>());
                new PreferencesHelper().saveUserSession(this, user);
                dialog.dismiss();
                tviTitle.setText("0.00");
                finish();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onCancelDialog(int type) {
        // Dismisses whichever dialog was last stored in the shared field, whatever the code.
        dialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Valida que ningún producto del carrito tenga cantidad cero
     *
     * @return falso si algún producto tiene cantidad cero, sino verdadero
     */
    private boolean validateProductsAdded() {
        boolean validated = true;

        for (Product product : productCarAdapter.getProductList()) {
            if (product.getQuantity() == 0) {
                validated = false;
                break;
            }
        }
        return validated;
    }

    /**
     * Valida el producto si hay stock disponible
     *
     * @return en caso no tenga stock suficiente retorna falso o sino verdadero
     */
    private boolean validateStockAvailable() {
        boolean validated = true;

        for (Product product : productCarAdapter.getProductList()) {
            // Lines of type 2 are exempt; any other line asking more than its stock fails the
            // check.
            if (product.getQuantity() > product.getStock() && product.getType() != 2) {
                validated = false;
                break;
            }
        }
        return validated;
    }

    @Override
    public void onBackPressed() {
        // An open request panel takes the back press and only closes; otherwise quotation mode
        // empties the session cart and the normal mode saves the adapter's cart before leaving.
        if (incRequestProduct.getVisibility() == View.VISIBLE) {
            incRequestProduct.setVisibility(View.GONE);
        } else {
            if (cot == 1) {
                user.getProductList().clear();
                new PreferencesHelper().saveUserSession(this, user);
            } else {
                user.setProductList(productCarAdapter.getProductList());
                new PreferencesHelper().saveUserSession(this, user);
            }
            super.onBackPressed();
        }
    }

    private void isConnected() {
        llaDisconnected.setVisibility(View.GONE);
        llaConnected.setVisibility(View.VISIBLE);
    }

    private void isDisconnected() {
        llaConnected.setVisibility(View.GONE);
        llaDisconnected.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.llaDisconnected)
    public void handleDisconnected() {
        // Tapping a status banner just hides it.
        llaDisconnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.llaConnected)
    public void handleConnectede() {
        llaConnected.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Coming online re-enables the quote tab and shows the quote button; going offline
        // disables the tab but leaves the button, whose click handler checks the connection
        // itself.
        if (isConnected) {
            isConnected();
            tviCotizacion.setEnabled(true);
            tviCotizacion.setVisibility(View.VISIBLE);
            tviCharge.setVisibility(View.VISIBLE);
        } else {
            isDisconnected();
            tviCotizacion.setEnabled(false);
            tviCotizacion.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onOpenPaymentOption(Object o) {
        // A null result means nothing was chosen; otherwise it is the document type, named in the
        // payment dialog title.
        if (o != null) {
            dialogSale.dismiss();
            typeDocument = (int) o;
            dialogPayment = CustomDialog.createCustomOptionPayment(getContext(), ShoppingCartQuotationActivity.this, StringUtils.nameSaleDocument(typeDocument, this), true);
            dialogPayment.show();
        }
    }

    @Override
    public void onSuccessSale(Object o) {
        if (o != null) {
            dialogPayment.dismiss();
            // The result is the chosen payment types. Online goes straight to the quotation
            // screen; offline first asks for the customer type, handled in onTypePerson.
            typePaymentSelect = (List<TypePayment>) o;
            if(InternetConnection.checkInternetConnection(this)){
                getActivityCreateVoucher();
            }else{
                dialogCustomer = CustomDialog.createCustomTypePerson(this, ShoppingCartQuotationActivity.this);
                dialogCustomer.show();
            }

        }
    }

    private void getActivityCreateVoucher() {
        // Prices are made net of discount and saved before the quotation screen reads the cart.
        setPriceOriginal();
        Bundle bundle = new Bundle();
        bundle.putInt("type_document", typeDocument);
        bundle.putSerializable("type_document_select", (Serializable) typePaymentSelect);
        bundle.putInt("init_fragment", 0);
        bundle.putBoolean("IS_QUOTATION", true);
        nextData(CreateQuotationActivity.class, bundle, true);
    }

    private void setPriceOriginal() {
        // Folds each line's discount into its price in place, for example 10 - 2 gives 8. The
        // discount field is kept, so the prices are first set back from the price list, as
        // calculateTotal does, and quoting again after coming back subtracts it only once.
        List<Product> products = productCarAdapter.getProductList();
        calculateTotal(products);

        for (Product product1 : products) {
            product1.setPrice(product1.getPrice() - product1.getDiscount());
        }

        // Saving makes the net prices the session cart the next screen reads.
        user.setProductList(products);
        new PreferencesHelper().saveUserSession(this, user);
    }

    @Override
    public void onTypePerson(Object o) {
        if (o != null) {
            dialogCustomer.dismiss();
            // The customer type from the dialog goes to the fast-sale screen with the document
            // type and payments.
            int type = (int) o;
            Bundle bundle = new Bundle();
            bundle.putInt("type_document", typeDocument);
            bundle.putSerializable(CreateSaleFastActivity.TYPE_PAYMENTS_SELECT, (Serializable) typePaymentSelect);
            bundle.putInt("type_person", type);
            bundle.putInt("init_fragment", 0);
            bundle.putBoolean("IS_QUOTATION", true);
            nextData(CreateSaleFastActivity.class, bundle, true);
        }

    }

    @Override
    public void showLoading1() {
        // Same overlay as showLoading.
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
    public void getPriceListNewSuccessful(Object o) {

    }

    @Override
    public void getPriceListNewUnsuccessful(Object o) {

    }

    @Override
    public void productRequestError(Object o) {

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
    public void createSaleDocument(Object o) {
        if (o != null) {

            // Forwards the created sale with the customer and payment fields to the success
            // screen, with init_fragment 17, then shows the success toast.
            SaleDocument saleDocument = (SaleDocument) o;
            Bundle bundle = new Bundle();
            bundle.putSerializable("customer",customer);
            bundle.putSerializable("PAYMENT", payment);
            bundle.putSerializable("sale",saleDocument);
            bundle.putInt("init_fragment", 17);
            nextData(SuccessTransactionQuotationActivity.class, bundle, false);
            showMessage(getString(R.string.create_whole_sale_success));

        }
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context for the option dialogs.
        return this;
    }

}
