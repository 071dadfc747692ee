/*
 * Runs a quick-sale screen: products with stock and a nonzero price are listed from a per-user
 * Realm, picked into a cart by tapping, typing or scanning a code, and sold as a single cash
 * payment. The current user and their cart travel through the PreferencesHelper session, which is
 * re-read and saved again at most steps so the adapter's selection and the stored cart stay in
 * step. A WholeSalePresenter does the remote work and calls back through the WholeSaleView
 * methods: product updates lead to loadProduct, price lists fill the currency list, and a created
 * sale document leads to a printed receipt and an emptied cart. The presenter is created in
 * onActivityCreated, before onResume first calls refreshData, and the adapter exists only after
 * the first product load, so several handlers check it for null.
 */
package com.project.posandroid.app.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.DetailProductActivity;
import com.project.posandroid.app.ui.activity.LoginActivity;
import com.project.posandroid.app.ui.activity.ScannerActivity;
import com.project.posandroid.app.ui.adapter.SuperSaleFastAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.entity.MoneyEntity;
import com.project.posandroid.data.mapper.ClientEntityMapper;
import com.project.posandroid.data.mapper.ProductEntityMapper;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Company;
import com.project.posandroid.domain.model.Payment;
import com.project.posandroid.domain.model.Price;
import com.project.posandroid.domain.model.PrinterConfiguration;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.WholeSalePresenter;
import com.project.posandroid.utils.BluetoothPrinterInstance;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.DownloadImage;
import com.project.posandroid.utils.EthernetPrinterInstance;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.ShowMsg;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.utils.TicketGenerator;
import com.project.posandroid.utils.UtilsBitmap;
import com.project.posandroid.view.OnDashboardListener;
import com.project.posandroid.view.WholeSaleView;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class SuperSaleFastFragment extends BaseFragment implements NetworkChangeReceiver.receiverListener,
        WholeSaleView, SwipeRefreshLayout.OnRefreshListener,
        SuperSaleFastAdapter.OnChangedAmount, CustomDialog.OnDialogListener {
    /**
     * Request code passed to requestPermissions for the camera and matched again in
     * onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 231;
    /**
     * Grid column counts: three on layouts flagged as tablet, two otherwise.
     */
    private static final int GRID_TABLET = 3;
    private static final int GRID_NO_TABLET = 2;

    @BindView(R.id.llaDisconnected)
    View llaDisconnected;
    @BindView(R.id.llaConnected)
    View llaConnected;
    @BindView(R.id.rlayLoading)
    View rlayLoading;
    @BindView(R.id.rviProduct)
    RecyclerView rviProduct;
    @BindView(R.id.eteSearch)
    EditText eteSearch;
    @BindView(R.id.tviTotalProduct)
    TextView tviTotalProduct;
    @BindView(R.id.tviSizeProduct)
    TextView tviSizeProduct;
    @BindView(R.id.tviProductCar)
    TextView tviProductCar;
    @BindView(R.id.tviSizeCar)
    TextView tviSizeCar;
    @BindView(R.id.tviSizeCarShopping)
    TextView tviSizeCarShopping;
    @BindView(R.id.carContainer)
    View carContainer;
    @BindView(R.id.iviClearCar)
    View iviClearCar;
    @BindView(R.id.llaOpenDrawer)
    View viewMenu;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.img_clear)
    ImageView clearEteSearch;
    @BindView(R.id.tviMessage)
    View tviMessage;
    @BindView(R.id.iviScanner)
    View iviScanner;


    /**
     * Created in loadProduct when products first arrive; until then the search handlers skip their
     * work because it is null.
     */
    private SuperSaleFastAdapter adapter;
    /**
     * Host activity, set in onAttach and cleared in onDetach; the menu button uses it to open the
     * drawer.
     */
    private OnDashboardListener mListener;
    private CustomDialog customDialog;
    private Dialog dialog;
    /**
     * Opened in onCreateView for the session user's id and warehouse, queried by getProducts and
     * the presenter, and closed in onDestroy.
     */
    private Realm realm;
    private WholeSalePresenter presenter;
    private User user;
    private String dateSync;
    /**
     * Latest query result; each search replaces it and it is mapped straight into productList.
     */
    private RealmResults<ProductRealm> productRealms;
    private PrinterConfiguration printerConfiguration;
    private String ticket;
    private BluetoothPrinterInstance bluetoothPrinterInstance;
    private EthernetPrinterInstance ethernetPrinterInstance;
    private String receipt;
    private Payment payment;
    /**
     * Products currently shown in the grid, always mapped from the latest Realm query.
     */
    private List<Product> productList = new ArrayList<>();
    private List<Product> productFilterList = new ArrayList<>();
    /**
     * Currencies offered by the change-money dialog, filled by getPriceListNewSuccessful.
     */
    private List<MoneyEntity> money = new ArrayList<>();
    /**
     * Cart total from the last onChangedAmount call; it becomes the cash, total and subtotal of
     * the next sale.
     */
    private float totalAmount = 0f;
    private Bitmap bitmapQr = null;
    private Bitmap bitmapLogo = null;
    private DownloadImage downloadImage = new DownloadImage();
    @BindView(R.id.imgDisconnected)
    View closeDisconnected;
    @BindView(R.id.imgConnected)
    View closeConnected;

    public static SuperSaleFastFragment newInstance() {
        return new SuperSaleFastFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The session must be read before the Realm opens, because the Realm configuration is
        // keyed by the user's id and warehouse.
        user = new PreferencesHelper().getUserSession(container.getContext());
        // If opening the Realm throws, the exception is only printed and realm stays null.
        try {
            realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        View view = inflater.inflate(R.layout.fragment_super_sale_fast, container, false);
        // Binds the annotated views and the OnClick handlers to this fragment's layout.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // UI setup must come first: loadData leads to callbacks that use the views, the dialogs
        // and the grid's layout manager.
        initUI();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
        if (presenter != null) presenter.detachView();
    }

    /**
     * Wires the grid, refresh, menu, cart, search and scanner controls; no product data is loaded
     * here.
     */
    private void initUI() {
        initStatusBarTranslucent();
        customDialog = new CustomDialog(this);

        if (getResources().getBoolean(R.bool.isTablet)) {
            rviProduct.setLayoutManager(new GridLayoutManager(getActivity(), GRID_TABLET));
        } else {
            rviProduct.setLayoutManager(new GridLayoutManager(getActivity(), GRID_NO_TABLET));
        }

        refreshLayout.setOnRefreshListener(this);
        viewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on onAttach having stored the host; after onDetach mListener is null.
                mListener.openDrawer();
            }
        });
        eteSearch.requestFocus();

        carContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the session so the sale is built from the latest stored user, currency
                // and cart.
                user = new PreferencesHelper().getUserSession(getContext());
                // Checks run in this order: open cash, non-empty cart, internet, no zero
                // quantities, enough stock; the first that fails shows its message and no sale is
                // created.
                if (new PreferencesHelper().getOpenCashState(getContext())) {
                    if (adapter.getSelectedList().size() > 0) {

                        if (!InternetConnection.checkInternetConnection(getContext())) {
                            Toast.makeText(getContext(), "No hay conexión a Internet, por favor intente nuevamente...", Toast.LENGTH_SHORT).show();
                        } else {
                            if (validateProductsAdded()) {
                                if (validateStockAvailable()) {
                                    //Preparing for add payment
                                    user.setProductList(adapter.getSelectedList());
                                    new PreferencesHelper().saveUserSession(getContext(), user);
                                    ClientEntity clientEntity = ClientEntityMapper.transformToClientEntity(user.getGenericCustomer());
                                    Company company = new PreferencesHelper().getCompanyData(getContext());

                                    //Type 1: Efectivo
                                    List<Integer> listTpePayment = new ArrayList<>();
                                    // The payment carries a single cash method, type 1, for the
                                    // whole cart total.
                                    listTpePayment.add(1);
                                    payment = new Payment();
                                    payment.setTypeDocument(1);
                                    payment.setTypePayment(listTpePayment);
                                    // Cash, total and subtotal all equal totalAmount; with a cart
                                    // total of 25.50 each of the three is 25.50.
                                    payment.setEfectivo(totalAmount);
                                    payment.setTotal(totalAmount);
                                    payment.setSubtotal(totalAmount);
                                    // The result comes back through createSaleDocument, which
                                    // prints the receipt and empties the cart.
                                    presenter.createSaleDocument(user, clientEntity, payment, company);
                                } else {
                                    dialog = customDialog.createCustomDialog("", getString(R.string.stock_no_enabled), getContext(), -1, true, false);
                                    dialog.show();
                                }
                            } else {
                                dialog = customDialog.createCustomDialog("", getString(R.string.message_add_producto_min), getContext(), -1, true, false);
                                dialog.show();
                            }
                        }
                    } else {
                        dialog = customDialog.createCustomDialog("", getString(R.string.message_no_product_car), getActivity(), -1, true, false);
                        dialog.show();
                    }
                } else {
                    showOpenCashMessageDialog();
                }
            }
        });

        eteSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // DONE covers the soft keyboard's action key; UNSPECIFIED also covers Enter from a
                // hardware keyboard, which a scanner acting as a keyboard would send.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    clearEteSearch.setVisibility(View.GONE);
                    // Text present is treated as a code to add to the cart; empty text just
                    // reloads the full list.
                    if (!eteSearch.getText().toString().equals("")) {
                        getFilterCodeProduct(eteSearch.getText().toString());
                    } else {
                        searchProduct();
                    }

                    return true;
                }
                return false;
            }
        });

        eteSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                String buscar = text.toString();

                // Before the first product load the adapter is null and typing changes nothing.
                if (adapter != null) {
                    // The grid is re-queried on every change, so the list filters as the user
                    // types.
                    RealmResults<ProductRealm> results = getProducts();
                    productList = ProductEntityMapper.transformProdListMapper(results);

                    adapter.setProductList(productList);
                    tviSizeProduct.setText(String.valueOf(productList.size() + " " + getString(R.string.article)));

                    clearEteSearch.setVisibility(View.VISIBLE);
                    if (buscar.isEmpty()) {
                        searchProduct();
                        clearEteSearch.setVisibility(View.GONE);
                    } else if (buscar.length() > 1 && buscar.substring(buscar.length() - 2, buscar.length()).equals(" \n")) {
                        //Text ends with a space followed by a newline
                        Log.i("Texto", buscar.substring(0, buscar.length() - 2));
                        getFilterCodeProduct(eteSearch.getText().toString().substring(0, buscar.length() - 2));
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        iviScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initCameraScanner();
            }
        });
    }

    /**
     * If the camera is already allowed the scanner opens at once; otherwise the request result
     * decides.
     */
    private void initCameraScanner() {
        int hasPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            nextData(ScannerActivity.class,null, true);
        } else {
            activeCamera();
        }
    }

    private void activeCamera() {
        String[] permissions = {Manifest.permission.CAMERA};
        requestPermissions(permissions, CAMERA_PERMISSION_REQUEST);
    }

    /**
     * Reloads the grid with the current search text and updates the article count; it does nothing
     * before the adapter exists.
     */
    private void searchProduct() {
        if (adapter != null) {
            productRealms = getProducts();
            productList = ProductEntityMapper.transformProdListMapper(productRealms);
            adapter.setProductList(productList);
            tviSizeProduct.setText(String.valueOf(productList.size() + " " + getString(R.string.article)));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Calling initCameraScanner again now finds the permission granted and opens
                    // the scanner.
                    initCameraScanner();

                } else {
                    StringUtils.showMessage(getActivity(), getString(R.string.permission_denegate));
                }
            }
        }
    }

    @OnClick(R.id.img_clear)
    public void handleCleaSearhViewr() {
        eteSearch.setText("");
        eteSearch.requestFocus();
        clearEteSearch.setVisibility(View.GONE);
        searchProduct();

        showKeyboard();
    }

    private void showKeyboard() {
        eteSearch.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(eteSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Creates and attaches the presenter, asks for the currency list with the device token and
     * loads the logo bitmap used on receipts.
     */
    private void loadData() {
        presenter = new WholeSalePresenter();
        presenter.attachedView(this);
        presenter.getPriceListNew(user.getTokenDevice());
        bitmapLogo = UtilsBitmap.getBitmapPath(user.getPathLogo());
    }

    /**
     * Builds the adapter from the current query, restores the cart saved in the session, then runs
     * onChangedAmount so the totals match that cart before the grid is shown.
     */
    private void loadProduct() {
        productRealms = getProducts();
        productList = ProductEntityMapper.transformProdListMapper(productRealms);
        adapter = new SuperSaleFastAdapter(productList, user, getContext(), this);
        adapter.setListener(this);
        adapter.setSelectedList(user.getProductList());
        onChangedAmount(adapter.selectedList);
        rviProduct.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        tviSizeProduct.setText(String.valueOf(productList.size() + " artículos"));
        refreshLayout.setRefreshing(false);
    }

    /**
     * Returns products with stock above zero, at least one price list and no price-list entry
     * priced zero, matching the search text against code or barcode, or any single word of it
     * against the name.
     */
    private RealmResults<ProductRealm> getProducts() {
        String searchString = "";
        if (eteSearch.getText().length() > 0) {
            searchString = eteSearch.getText().toString();
        }
        // An empty search still yields one word, since "".split(" ") returns an array with one
        // empty string.
        String[] words = searchString.split(" ");

        // The base filter is run first and a new query is started on its results, so the search
        // group below only narrows products already in stock and priced.
        RealmQuery query = realm.where(ProductRealm.class).greaterThan("stockd", 0f).isNotEmpty("priceList").notEqualTo("priceList.price", 0f).findAll().where()
                .beginGroup()
                .contains("code", searchString, Case.INSENSITIVE)
                .or()
                .contains("autoBarcode", searchString);


        if (words.length > 0) {
            query = query.or();

            // Each word is joined with OR, so "rice white" matches names containing either "rice"
            // or "white".
            for (int i = 0; i < words.length; i++) {
                query = query.contains("name", words[i], Case.INSENSITIVE);
                if (i != words.length - 1) {
                    query = query.or();
                }
            }
        }
        query = query.endGroup();

        // The results load synchronously and are sorted by name. Callers map them to Product
        // lists right away.
        return query.findAll().sort("name");
    }

    /**
     * Shows a notice that the cash drawer must be opened before selling; its listener takes no
     * action.
     */
    public void showOpenCashMessageDialog() {
        CustomDialog customDialog = new CustomDialog(new CustomDialog.OnDialogListener() {
            @Override
            public void onAcceptDialog(int id) {

            }

            @Override
            public void onCancelDialog(int id) {

            }
        });

        Dialog dialogCustom = customDialog.createCustomDialog("", "Por favor aperture su caja para realizar ventas.", getContext(), 0, true, false);
        dialogCustom.show();
    }

    /**
     * Asks the presenter for product updates only when a sync date has been stored; with an empty
     * sync date nothing is requested and the spinner is not stopped here.
     */
    private void refreshData() {
        dateSync = new PreferencesHelper().getDateSync(getActivity());
        String dateToday = StringUtils.getDateTodayWithHour();
        if (dateSync.length() > 0) {
            presenter.getLisProductUpdated(user.getTokenDevice(), dateToday, realm, getActivity());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnDashboardListener, otherwise attaching throws.
        if (context instanceof OnDashboardListener) {
            mListener = (OnDashboardListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment for connectivity changes on each resume.
        MainApplication.getInstance().setConnectivityListener(this);
        if (!InternetConnection.checkInternetConnection(getActivity())) {
            isDisconnected();
        } else if (llaDisconnected.getVisibility() == View.VISIBLE) {
            onNetworkConnectionChanged(true);
        }
        // Reloads the session on return, since other screens may have changed the cart or
        // currency.
        user = new PreferencesHelper().getUserSession(getActivity());
        refreshData();
    }

    /**
     * Swaps the banners so only the offline one shows.
     */
    private void isDisconnected() {
        llaConnected.setVisibility(View.GONE);
        llaDisconnected.setVisibility(View.VISIBLE);
    }

    private void isConnected() {
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgConnected)
    public void handleConnected() {
        llaConnected.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            isConnected();
        } else {
            isDisconnected();
        }
    }

    @Override
    public void showLoading() {
        rlayLoading.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        rlayLoading.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);

    }

    @Override
    public void showMessage(String message) {
        // Toasts are skipped while the activity is finishing.
        if (!getActivity().isFinishing()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void productsSuccess(Object products) {
        // The payload is not used; the grid is rebuilt from Realm, where the updated products are
        // read from.
        loadProduct();
    }

    @Override
    public void productsError() {
        if (!getActivity().isFinishing()) {
            showMessage(getString(R.string.error_load_update_product));
        }
    }

    @Override
    public void calculateSizeProductCar(List<Product> listProduct) {
        // Shows the number of distinct products in the cart, once the adapter exists.
        if (adapter != null) {
            tviProductCar.setText(String.valueOf(listProduct.size()));
        }
    }

    @Override
    public void itemSelect(Object item) {
        // Opens the detail screen with the tapped product under the key PRODUCT_DETAIL.
        Bundle bundle = new Bundle();
        bundle.putSerializable("PRODUCT_DETAIL", (Product) item);
        nextData(DetailProductActivity.class, bundle, true);
    }

    @Override
    public void logoutSession() {
        logoutSessionToken(LoginActivity.class, user);
    }

    @Override
    public void openCashSuccess() {

    }

    @Override
    public void getPriceListNewSuccessful(Object moneys) {
        // Stores the currencies shown by the change-money dialog.
        money = (List<MoneyEntity>) moneys;
    }

    @Override
    public void getPriceListNewUnsuccessful(Object moneys) {

    }

    @Override
    public void createSaleDocument(Object o) {
        // Refreshes products so stock sold in this sale is reloaded.
        refreshData();
        Toast.makeText(getContext(), "Venta realizada con exito.", Toast.LENGTH_SHORT).show();
        SaleDocument saleDocument = (SaleDocument) o;
        ticket = saleDocument.getTicket();
        // Re-enables the cart button for the next sale.
        carContainer.setEnabled(true);

        // The first printer marked as main is used; if none is marked, the field keeps whatever
        // configuration it held before.
        for (PrinterConfiguration printerConfig : new PreferencesHelper().getPrinters(getContext())) {
            if (printerConfig.isMainPrinter()) {
                printerConfiguration = printerConfig;
                break;
            }
        }

        if (printerConfiguration != null) {
            // The receipt is built before clearSale because buildSaleNote reads the cart lines and
            // payment of this sale.
            receipt = buildSaleNote(saleDocument);
            printTicket();
        }
        clearSale();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onChangedAmount(List<Product> listProductAdd) {
        // Total is the sum of quantity times the promo-adjusted unit price; for 2 units at 3.00
        // and 1 at 5.00 the total is 11.00 and the unit count is 3.
        int size = listProductAdd.size();
        float total = 0;
        int cantProduct = 0;

        if (size > 0) {
            for (Product prod : listProductAdd) {
                // Each line is priced against the whole list, so a promotion can depend on the
                // other products in the cart.
                total += prod.getQuantity() * StringUtils.priceForUniversalPromo(user, prod, listProductAdd);
                cantProduct += prod.getQuantity();
            }
        }

        totalAmount = total;

        // The badge caps at "99+", while tviSizeCar shows the exact unit count.
        if (cantProduct > 99) {
            tviSizeCarShopping.setText("99+");
        } else {
            tviSizeCarShopping.setText(String.valueOf(cantProduct));
        }
        tviSizeCar.setText(String.valueOf(cantProduct));
        // The session is re-read so the total is formatted with the currency symbol chosen most
        // recently.
        user = new PreferencesHelper().getUserSession(getContext());
        tviTotalProduct.setText(StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode()));
        // This counts distinct products, not units, and shows "+9" above nine; the method assumes
        // the adapter is set.
        int size_ = adapter.getSelectedList().size();
        if (size_ > 9) {
            tviProductCar.setText("+9");
        } else {
            tviProductCar.setText(String.valueOf(size_));
        }
    }

    @Override
    public void onAcceptDialog(int id) {
        // Both buttons close the last dialog this fragment created through customDialog.
        dialog.dismiss();
    }

    @Override
    public void onCancelDialog(int id) {
        dialog.dismiss();
    }

    /**
     * Looks a code up through the presenter and adds that product to the cart or raises its
     * quantity, showing a message for every outcome.
     */
    private void getFilterCodeProduct(String codebar) {

        // Clearing the box fires the TextWatcher with empty text, which reloads the full list.
        eteSearch.setText("");

        // One-element array the presenter can write a status into; -1 is read below as a product
        // without a price list.
        int[] resultCode = new int[1];
        Product product = presenter.getProductCode(codebar, realm, resultCode);

        if (product != null) {

            //Revisamos si el producto tiene un precio
            float priceDefault = StringUtils.priceDefault(product, user.getPriceDefault().getId());
            float stock = product.getStock();

            Log.d("Stock: ", stock + "");

            // Products with stock under 1 are rejected, so a stock of 0.5 counts as none.
            if (!(stock < 1)) {
                if (priceDefault > 0) {
                    // A product not yet in the cart is added; one already there has its quantity
                    // raised.
                    if (!adapter.isSelect(product.getId())) {
                        adapter.addProductSelect(product, -1, false);
                        user = new PreferencesHelper().getUserSession(getActivity());
                        // The new selection is saved to the session so it survives reloads.
                        user.setProductList(adapter.selectedList);
                        new PreferencesHelper().saveUserSession(getActivity(), user);
                        Toast.makeText(getActivity(), getString(R.string.product_add), Toast.LENGTH_SHORT).show();
                        if (adapter != null) {
                            tviProductCar.setText(String.valueOf(adapter.selectedList.size()));
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        int idProduct = adapter.getProductPositionForId(product.getId());
                        Product proV2 = adapter.selectedList.get(idProduct);
                        // Type 1 products can grow only while quantity is below the stock
                        // truncated to an integer; type 2 has no stock limit. With quantity 3 and
                        // stock 3.7, (int) 3.7 is 3 and the scan is refused.
                        if (((proV2.getQuantity() < (int) proV2.getStock()) && proV2.getType() == 1) || proV2.getType() == 2) {
                            adapter.addProductSelect(proV2, idProduct, true);
                            user = new PreferencesHelper().getUserSession(getActivity());
                            user.setProductList(adapter.selectedList);
                            new PreferencesHelper().saveUserSession(getActivity(), user);
                            Toast.makeText(getActivity(), "Producto sumado", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.stock_no_enabled), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    eteSearch.setText("");
                    clearEteSearch.setVisibility(View.GONE);
                    showMessage(getString(R.string.product_no_price));
                }
                // The unit badge is recounted from the session's cart here, without the "99+" cap
                // of onChangedAmount.
                int cantProduct = 0;
                for (Product product_ : user.getProductList()) {
                    cantProduct += product_.getQuantity();
                }
                tviSizeCarShopping.setText(String.valueOf(cantProduct));
            } else {
                eteSearch.setText("");
                clearEteSearch.setVisibility(View.GONE);
                showMessage("El producto no cuenta con stock");
            }
        } else {
            eteSearch.setText("");
            clearEteSearch.setVisibility(View.GONE);
            // A null product with status -1 lacked a price list; any other null result is shown as
            // an invalid barcode.
            if (resultCode[0] == -1) {
                showMessage("El producto no tiene asignado una lista de precios");
            } else {
                showMessage(getString(R.string.codebar_invalid));
            }
        }
    }

    /**
     * Fails if any cart line has a quantity of exactly zero.
     */
    private boolean validateProductsAdded() {
        List<Product> productList = adapter.getSelectedList();
        for (Product product : productList) {
            if (product.getQuantity() == (0f)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fails if any line asks for more than its stock, except type 2 products, which are exempt as
     * in getFilterCodeProduct.
     */
    private boolean validateStockAvailable() {
        List<Product> productList = adapter.getSelectedList();
        for (Product product : productList) {
            if (product.getQuantity() > product.getStock() && product.getType() != 2) {
                return false;
            }
        }
        return true;
    }

    @OnClick(R.id.llaChgMoney)
    public void iviChgMoneyOnClick() {
        if (!InternetConnection.checkInternetConnection(getActivity())) {
            Toast.makeText(getContext(), "No hay internet", Toast.LENGTH_SHORT).show();
        } else {
            CustomDialog.createChangeMoneyDialog(getContext(), money, new CustomDialog.OnDialogObjectListener() {
                @Override
                public void onAcceptDialog(Object object) {
                    MoneyEntity money = (MoneyEntity) object;
                    User user = new PreferencesHelper().getUserSession(getContext());
                    Price price = new Price();
                    // The currency id is stored as text in the Price, since the setter takes a
                    // String.
                    price.setId(String.valueOf(money.getId()));
                    price.setSymbolCode(money.getSymbolCode());
                    price.setCurrency(money.getCurrency());
                    user.setPriceDefault(price);
                    new PreferencesHelper().saveUserSession(getContext(), user);
                    // The adapter gets the updated user so the cards show prices in the new
                    // currency.
                    adapter.setUser(user);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onCancelDialog(Object object) {
                }
            }).show();
        }

    }

    /**
     * Prints only if the main printer is enabled and set to auto-print; connection type 1 uses the
     * Bluetooth MAC, any other type uses the address as an Ethernet IP.
     */
    private void printTicket() {
        bluetoothPrinterInstance = MainApplication.getBluetoothPrinterInstance();
        ethernetPrinterInstance = new EthernetPrinterInstance(getContext());

        if (printerConfiguration != null && printerConfiguration.isPrinterCheck()) {
            if (printerConfiguration.getTypeConnection() == 1) {
                bluetoothPrinterInstance.setMac(printerConfiguration.getAddressDevices());
            } else {
                ethernetPrinterInstance.setIp(printerConfiguration.getAddressDevices());
            }


            if (printerConfiguration.isAutoPrinter()) {
                if (printerConfiguration.getTypeConnection() == 1) {
                    printNote();
                } else {
                    // For Ethernet the printer is pinged first and a message is shown if it does
                    // not answer.
                    if (ethernetPrinterInstance.ping()) {
                        ethernetPrinterInstance.setReceipt(receipt, bitmapQr, bitmapLogo, printerConfiguration.getModelPrinterId());
                        ethernetPrinterInstance.runPrintReceiptSequence();
                    } else {
                        ShowMsg.showMsg("No se pudo vincular con la impresora, verifique su conexión.", getContext());
                    }
                }
            }
        }
    }

    /**
     * Prints over Bluetooth when it is active; otherwise it offers to turn the adapter on and then
     * tries again.
     */
    public void printNote() {
        if (bluetoothPrinterInstance.isBluetoothActive()) {
            bluetoothPrinterInstance.printMessage(receipt, bitmapQr, bitmapLogo, (int) printerConfiguration.getWidthPaper());
        } else {

            CustomDialog customDialog = new CustomDialog(new CustomDialog.OnDialogListener() {
                @Override
                public void onAcceptDialog(int typeMessage) {
                    final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // Turning the adapter on does not finish at once, so printing waits below
                    // instead of following immediately.
                    if (!mBluetoothAdapter.isEnabled()) {
                        mBluetoothAdapter.enable();
                    }
                    // A second later, on the main thread, the receipt is printed if the adapter is on.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // If the adapter is still off after one second, nothing is printed and no
                        // message is shown.
                        if (mBluetoothAdapter.isEnabled()) printNote();
                    }, 1000);
                }

                @Override
                public void onCancelDialog(int typeMessage) {

                }
            });
            Dialog dialogCustom = customDialog.createCustomDialog(getString(R.string.app_name), getString(R.string.active_bluetooh), getContext(), -1, true, true);
            dialogCustom.show();
        }
    }

    /**
     * Empties the stored cart once the sale is done.
     */
    private void clearSale() {
        user.getProductList().clear();
        new PreferencesHelper().saveUserSession(getContext(), user);
    }

    private String buildSaleNote(SaleDocument saleDocument) {
        float change = 0f;
        float finalFee = 0f;
        float digitalWalletAmount = 0f;
        // Change and amount paid are summed over the payments of the first client entry in the
        // sale document; each payment adds its amount plus its exchange to finalFee, so 20.00 paid
        // with 1.50 change gives 21.50.
        for (int i = 0; i < saleDocument.getDataClient()[0].getPayments().length; i++) {
            change += saleDocument.getDataClient()[0].getPayments()[i].getExchange();
            finalFee += Float.parseFloat(saleDocument.getDataClient()[0].getPayments()[i].getAmount())
                    + saleDocument.getDataClient()[0].getPayments()[i].getExchange();
        }

        StringBuilder builder = new StringBuilder();
        TicketGenerator ticketGenerator = new TicketGenerator();

        ticketGenerator.setTypePaper((int) printerConfiguration.getWidthPaper());
        ticketGenerator.setTypePrinter((int) printerConfiguration.getTypeConnection());

        String header = ticketGenerator.createHeader("Detalle de venta");
        String data = ticketGenerator.createTicketData(getTicketCompanyDetail());
        String products = ticketGenerator.createTicketProductDetail(getTicketProductsDetail());
        // The summary total subtracts the discount from the payment total; the wallet amount
        // passed is always zero in this method.
        String summary = ticketGenerator.createTicketSummary(payment.getTotal()-payment.getDiscount(),
                digitalWalletAmount,
                payment.getSubtotal(),
                change,
                finalFee,
                payment.getDiscount(),
                user.getPriceDefault().getSymbolCode());
        String footer = null;
        //Imprime Nota de venta
        float efectivo = payment.getEfectivo();
        float visa = payment.getVisa();
        float masterCard = payment.getMasterCard();
        float deposito = payment.getDeposit();

        String typePayment = "PAGO MIXTO";
        // A single method is named only when the other three sum to zero and it is positive; any
        // other mix is labelled as mixed payment.
        if (visa + masterCard + deposito == 0 && efectivo > 0) {
            typePayment = "PAGO EFECTIVO";
        } else if (efectivo + masterCard + deposito == 0 && visa > 0) {
            typePayment = "PAGO VISA";
        } else if (efectivo + visa + deposito == 0 && masterCard > 0) {
            typePayment = "PAGO MASTERCARD";
        } else if (efectivo + visa + masterCard == 0 && deposito > 0) {
            typePayment = "PAGO DEPOSITO";
        }

        ArrayList<String> pieAdd = new ArrayList<>();
        String gratitud = "Gracias por su compra.";
        String gratitud2 = "Solicite su comprobante en caja.";
        pieAdd.add(gratitud);
        pieAdd.add(gratitud2);
        // The footer carries the seller's name, the two thank-you lines, the operation number and
        // the payment label.
        footer = ticketGenerator.createFooter(user.getName(), pieAdd, payment.getOperationNumber(), typePayment);

        // Receipt order is header, company data, product lines, summary, then footer.
        return builder
                .append(header)
                .append(data)
                .append(products)
                .append(summary)
                .append(footer)
                .toString();
    }

    /**
     * Company and warehouse details come from the session user, the ticket number from the created
     * sale, and the customer is printed as "CLIENTE".
     */
    private TicketGenerator.TicketCompanyDetail getTicketCompanyDetail() {
        new PreferencesHelper().getCompanyData(getContext());

        TicketGenerator.TicketCompanyDetail ticketCompanyDetail = new TicketGenerator.TicketCompanyDetail();
        ticketCompanyDetail.setCompanyName(user.getCompanyName());
        ticketCompanyDetail.setRzSocial(user.getCompanyRzSocial());
        ticketCompanyDetail.setRUC(user.getCompanyRuc());
        ticketCompanyDetail.setAddress(user.getCompanyAddress());
        ticketCompanyDetail.setCode(user.getCompanyCode());
        ticketCompanyDetail.setWarehousesName(user.getWarWarehousesName());
        ticketCompanyDetail.setWarehousesAddress(user.getWarWarehousesAddress());
        ticketCompanyDetail.setWarehousesCode(user.getWarWarehousesCode());
        ticketCompanyDetail.setWarehousesPhone(user.getWarWarehousesPhone());
        ticketCompanyDetail.setDate(StringUtils.getDateTodayTicket());
        ticketCompanyDetail.setTikMaq(ticket);
        StringUtils.getSeriesSalesDocuments("NOTA DE VENTA", getContext());
        ticketCompanyDetail.setNameCustomer("CLIENTE");

        return ticketCompanyDetail;
    }

    /**
     * One receipt line per cart product, priced with the same promo rule as onChangedAmount so
     * line totals add up to the cart total.
     */
    private List<TicketGenerator.ProductDetail> getTicketProductsDetail() {
        List<TicketGenerator.ProductDetail> ticketProductsDetail = new ArrayList<>();

        List<Product> productList = adapter.getSelectedList();
        for (Product product : productList) {
            TicketGenerator.ProductDetail productDetail = new TicketGenerator.ProductDetail();
            productDetail.setNameProduct(product.getName());
            productDetail.setQualityProduct(product.getQuantity());
            float price = StringUtils.priceForUniversalPromo(user, product, adapter.getSelectedList());
            productDetail.setUnitPrice(StringUtils.formatDecimal(price));
            // Line total is unit price times quantity, computed from the unrounded price.
            productDetail.setTotalPrice(price * product.getQuantity());
            productDetail.setUnd(product.getUnitName());
            ticketProductsDetail.add(productDetail);
        }

        return ticketProductsDetail;
    }
}
