/*
 * Shows the warehouse's products from a per-user Realm in a grid, narrowed by the search box, the
 * session's categories and feature filters, and lets the user build a cart that is kept in the
 * saved user session. Each resume re-reads the session and calls loadData, which attaches the
 * presenter, requeries Realm, asks for price lists and a full or incremental product sync, and
 * wires the sort spinner. A code typed or scanned into the search box goes to
 * getFilterCodeProduct, which checks stock and price before adding or re-adding the product to the
 * adapter's selection and saving it. Presenter callbacks reload the list or store price lists, and
 * onChangedAmount recomputes the cart badges and total. The Realm opened in onCreateView is closed
 * in onDestroy, where the presenter is also detached.
 */
package com.project.posandroid.app.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.DetailProductActivity;
import com.project.posandroid.app.ui.activity.FilterProductActivity;
import com.project.posandroid.app.ui.activity.LoginActivity;
import com.project.posandroid.app.ui.activity.ScannerActivity;
import com.project.posandroid.app.ui.activity.ShoppingCarFuelStationActivity;
import com.project.posandroid.app.ui.activity.ShoppingCartActivity;
import com.project.posandroid.app.ui.adapter.ProductsAdapter;
import com.project.posandroid.app.ui.core.BaseFragmentWithLogout;
import com.project.posandroid.data.entity.MoneyEntity;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.CategoryProduct;
import com.project.posandroid.domain.model.Price;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.ProductWarehousePresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.OnDashboardListener;
import com.project.posandroid.view.ProductView;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view and as the listener for dialogs, connectivity, swipe-refresh and
 * adapter amount changes; onAttach requires the host activity to implement OnDashboardListener.
 */
public class ProductFragment extends BaseFragmentWithLogout implements ProductView, CustomDialog.OnDialogListener,
        NetworkChangeReceiver.receiverListener, SwipeRefreshLayout.OnRefreshListener, ProductsAdapter.onItemChangedAmount {
    private static final String TAG = ProductFragment.class.getName();

    @BindView(R.id.rviProduct)
    RecyclerView rviProduct;
    @BindView(R.id.eteSearch)
    EditText searchView;
    @BindView(R.id.tviMessage)
    View tviMessage;

    @BindView(R.id.tviTotalProduct)
    TextView tviTotalProduct;

    @BindView(R.id.container)
    RelativeLayout llaContainer;
    @BindView(R.id.tviSizeCarShopping)
    TextView tviSizeCarShopping;

    @BindView(R.id.tviProductCar)
    TextView tviProductCar;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.llaDisconnected)
    View llaDisconnected;

    @BindView(R.id.llaConnected)
    View llaConnected;

    @BindView(R.id.llaBack)
    View llaBack;
    @BindView(R.id.llaOpenDrawer)
    View llaOpenDrawer;
    @BindView(R.id.img_clear)
    View img_clear;

    @BindView(R.id.carContainer)
    View carContainer;
    @BindView(R.id.butfilter)
    Button butfilter;

    @BindView(R.id.spnOrder)
    Spinner spnOrder;

    @BindView(R.id.eteCode)
    EditText eteCode;

    @BindView(R.id.eteCodeBar)
    EditText eteCodeBar;

    @BindView(R.id.eteQuantity)
    EditText eteQuantity;

    @BindView(R.id.eteName)
    EditText eteName;

    @BindView(R.id.eteDescription)
    EditText eteDescription;

    @BindView(R.id.etePriceUnd)
    EditText etePriceUnd;

    @BindView(R.id.etePriceMayor)
    EditText etePriceMayor;

    @BindView(R.id.eteStock)
    EditText eteStock;

    @BindView(R.id.rlaContentNewProduct)
    View rlaContentNewProduct;

    @BindView(R.id.tviCreateProduct)
    View tviCreateProduct;

    @BindView(R.id.iviNewProduct)
    View iviNewProduct;
    @BindView(R.id.iviClose)
    View iviClose;
    @BindView(R.id.iviScanner)
    View iviScanner;

    @BindView(R.id.iviCar)
    View iviCar;

    /**
     * Stays -1 until initUI reads the "cot" extra from the activity intent, defaulting to 0; the
     * value 1 shows a back button instead of the drawer button, and sends a cart tap to
     * ShoppingCartActivity with this fragment's arguments even when the cart is empty.
     */
    private int cot = -1;
    private CustomDialog customDialog;
    private User user;
    private ProductsAdapter productsAdapter;
    private OnDashboardListener mListener;

    /**
     * Selected feature values from the session's filter; getProductByCategory groups them by
     * feature id.
     */
    private List<CategoryProduct.ItemFeature> filters = new ArrayList<>();
    /**
     * Session categories; when there are any, the product query keeps only the first category's
     * id.
     */
    private List<CategoryProduct> categories = new ArrayList<>();
    /**
     * Price lists from getPriceListNewSuccessful, passed to the detail and scanner screens and to
     * the change-currency dialog.
     */
    private ArrayList<MoneyEntity> money =  new ArrayList<>();

    /**
     * Current async query result shown by the adapter; the sort spinner re-sorts it and falls back
     * to a fresh query only when it is null.
     */
    private RealmResults<ProductRealm> productRealms;
    /**
     * Opened for the session's user id and warehouse id, reused while open, and closed in
     * onDestroy.
     */
    private Realm realm;
    /**
     * Holds the "no products in cart" dialog so onAcceptDialog and onCancelDialog can dismiss it.
     */
    private Dialog dialog;
    /**
     * Request code matched in onRequestPermissionsResult to resume opening the scanner.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 231;
    private static final int GRID_NO_TABLET = 2;
    private static final int GRID_TABLET = 3;
    /**
     * An empty value means no earlier sync, so loadData requests a full sync instead of an update.
     */
    private String date_sync;
    private ProductWarehousePresenter productPresenter;
    /**
     * When the user's min-stock flag equals this value, zero-stock products stay listed (stock >=
     * 0) instead of needing stock > 0.
     */
    private static final int IS_FLAG_MIN_STOCK = 1;
    /**
     * Chooses the cart screen: false opens ShoppingCartActivity with TYPE_SALE 0, true opens
     * ShoppingCarFuelStationActivity with TYPE_SALE 2.
     */
    public boolean isFuelStation = false;

    public static ProductFragment newInstance() {
        return new ProductFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The session is read from the container's context because the Realm configuration depends
        // on the user and warehouse ids.
        user = new PreferencesHelper().getUserSession(container.getContext());
        if (realm == null || realm.isClosed()) {
            realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
        }
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        // Binds the @BindView fields and @OnClick methods; initUI, run later from
        // onActivityCreated, depends on these views being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again on each resume so the application reports connectivity changes to this
        // fragment.
        MainApplication.getInstance().setConnectivityListener(this);
        user = new PreferencesHelper().getUserSession(getActivity());
        date_sync = new PreferencesHelper().getDateSync(getActivity());
        if (user != null) {
            // Filters are replaced only when the session has a filter object; otherwise the
            // previous list is kept.
            if (user.getFilter() != null) {
                filters = user.getFilter().getFilters();
            }
            categories = user.getCategories();
            if (productsAdapter != null) {
                // When the saved cart is empty, the adapter's selection is cleared as well so the
                // grid stops marking products as selected.
                if (user.getProductList().size() == 0) {
                    productsAdapter.getArraySelectList().clear();
                    productsAdapter.notifyDataSetChanged();
                }
            }
        }
        setHideKeyboard();
        // Reloads on every resume so changes made on the filter, cart or detail screens are
        // reflected.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            // A failure while closing is only logged so the presenter is still detached below.
            try {
                realm.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (productPresenter != null) {
            productPresenter.detachView();
        }
    }

    private void initUI() {

        initStatusBarTranslucent();
        customDialog = new CustomDialog(this);
        user = new PreferencesHelper().getUserSession(getActivity());
        date_sync = new PreferencesHelper().getDateSync(getActivity());
        // "cot" falls back to 0 when the extras exist but lack the key, and stays -1 when there
        // are no extras.
        if (getActivity().getIntent().getExtras() != null) {
            cot = getActivity().getIntent().getExtras().getInt("cot", 0);
        }
        rviProduct.setLayoutManager(new LinearLayoutManager(getActivity()));
        // productRealms may still be null on first creation; loadProduct later fills the adapter
        // through updateData.
        productsAdapter = new ProductsAdapter(productRealms, true, getContext(), this, user);
        productsAdapter.setListenerAmount(this);
        rviProduct.setAdapter(productsAdapter);

        // Replaces the linear manager set above with a grid of 3 columns on tablets and 2
        // elsewhere.
        if (getResources().getBoolean(R.bool.isTablet)) {
            rviProduct.setLayoutManager(new GridLayoutManager(getActivity(), GRID_TABLET));
        } else {
            rviProduct.setLayoutManager(new GridLayoutManager(getActivity(), GRID_NO_TABLET));

        }
        refreshLayout.setOnRefreshListener(this);

        llaOpenDrawer.setOnClickListener(view -> mListener.openDrawer());

        butfilter.setTransformationMethod(null);
        // The filter screen's choices are read back from the session in onResume.
        butfilter.setOnClickListener(view -> nextData(FilterProductActivity.class, null, true));

        if (cot == 1) {
            llaOpenDrawer.setVisibility(View.GONE);
            llaBack.setVisibility(View.VISIBLE);
        } else {
            llaOpenDrawer.setVisibility(View.VISIBLE);
            llaBack.setVisibility(View.GONE);
        }
        // Leaving through the back button empties the saved cart before finishing the activity.
        llaBack.setOnClickListener(view -> {
            user.getProductList().clear();
            new PreferencesHelper().saveUserSession(getActivity(), user);
            getActivity().finish();
        });

        iviScanner.setOnClickListener(view -> initCameraScanner());

        // A cart tap is checked in order: internet connection, then open cash state, then cot and
        // cart size choose where to go.
        carContainer.setOnClickListener(view -> {
            if(!InternetConnection.checkInternetConnection(getActivity())){
                Toast.makeText(getContext(), getString(R.string.message_conection), Toast.LENGTH_SHORT).show();
            } else{
                if(new PreferencesHelper().getOpenCashState(getContext())){
                    List<Product> productList = new PreferencesHelper().getUserSession(getActivity()).getProductList();
                    // With cot 1 the cart screen opens regardless of cart size, and this activity
                    // finishes so the back stack holds only the cart.
                    if (cot == 1) {
                        nextData(ShoppingCartActivity.class, getArguments(), true);
                        getActivity().finish();
                    } else if (productList.size() > 0) {
                        Bundle bundle = new Bundle();
                        if(!isFuelStation) {
                            bundle.putInt("TYPE_SALE", 0);
                            nextData(ShoppingCartActivity.class, bundle, true);
                        } else {
                            bundle.putInt("TYPE_SALE", 2);
                            nextData(ShoppingCarFuelStationActivity.class, bundle, true);
                        }
                    } else {
                        // Created through the field customDialog, whose listener is this fragment,
                        // so the accept and cancel callbacks dismiss this dialog.
                        dialog = customDialog.createCustomDialog("", getString(R.string.message_no_product_car), getActivity(), -1, true, false);
                        dialog.show();
                    }
                } else{
                    showOpenCashMessageDialog();
                }
            }
        });

        // The search box takes focus so a hardware scanner's input lands in it, while the soft
        // keyboard is kept hidden.
        searchView.requestFocus();

        setHideKeyboard();
        // Done or unspecified actions trigger a lookup: non-empty text is treated as a product
        // code and uppercased, and empty text restores the full list.
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                img_clear.setVisibility(View.GONE);
                if (!searchView.getText().toString().equals("")) {
                    Log.d("ProductFragment", "code " + StringUtils.parserCode(this.searchView.getText().toString()));
                    getFilterCodeProduct(searchView.getText().toString().toUpperCase());
                } else {
                    searchProduct();
                }
                return true;
            }
            return false;
        });


        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("beforeTextChanged", s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("onTextChanged", s.toString());
                String query = s.toString().toUpperCase();

                if (productsAdapter != null) {
                    // Every text change requeries Realm with the current text as a substring
                    // filter before checking for a scanner terminator.
                    productRealms = getProductByCategory();
                    productsAdapter.updateData(productRealms.sort("name"));
                    img_clear.setVisibility(View.VISIBLE);
                    if (query.isEmpty()) {
                        searchProduct();
                        img_clear.setVisibility(View.GONE);
                    } else {
                        if (query.length() > 1) {
                            // A scanner ends the code with a blank or a line break
                            String chunk = query.substring(query.length() - 2, query.length());
                            // Example: text "ABC1 \n" has length 6 and ends in " \n", so the
                            // lookup gets "ABC1"; the same two characters are cut for a double
                            // blank or "\n ".
                            if(chunk.equals(" \n") ||
                                chunk.equals("  ") ||
                                chunk.equals("\n ")) {
                                // getFilterCodeProduct clears the search box, which runs this
                                // watcher again with empty text and resets the list through
                                // searchProduct.
                                getFilterCodeProduct(searchView.getText().toString().substring(0,query.length() - 2 ).toUpperCase());
                            } else {
                                // Example: "ABC1\n" ends in a single line break, so its first four
                                // characters, "ABC1", are looked up.
                                chunk = query.substring(query.length() - 1, query.length());
                                if(chunk.equals("\n")) {
                                    chunk = chunk.replace(" ", "");
                                    getFilterCodeProduct((searchView.getText().toString().substring(0,query.length() - 1)).toUpperCase());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("afterTextChanged", s.toString());

            }
        });

        // Closing and opening the new-product form only toggles its container; field contents stay
        // until createProductSuccess clears them.
        iviClose.setOnClickListener(view -> rlaContentNewProduct.setVisibility(View.GONE));
        iviNewProduct.setOnClickListener(view -> rlaContentNewProduct.setVisibility(View.VISIBLE));
        tviCreateProduct.setOnClickListener(view -> {
            if (validateFields()) {
                String code = eteCode.getText().toString().trim();
                String codeBar = eteCodeBar.getText().toString().trim();
                String name = eteName.getText().toString().trim();
                String description = eteDescription.getText().toString().trim();
                String priceUnd = etePriceUnd.getText().toString().trim();
                String priceMayor = etePriceMayor.getText().toString().trim();
                String quantity = eteQuantity.getText().toString().trim();

                // Quantity is optional, so an empty value or a lone dot becomes "0" before
                // Double.valueOf; stock gets no such default because validateFields already
                // rejected those cases.
                if (quantity.equals("") || quantity.equals(".")) {
                    quantity = "0";
                }
                String stock = eteStock.getText().toString().trim();
                // createProductSuccess is the view callback that reloads the data and clears the
                // form.
                productPresenter.createProduct(user.getTokenDevice(), code, codeBar, name, description, priceUnd, priceMayor, Double.valueOf(stock), Double.valueOf(quantity));
            }
        });
    }

    /**
     * Its dialog has its own listener: accept asks the host to show its open-cash dialog and
     * closes the drawer, and cancel does nothing.
     */
    public void showOpenCashMessageDialog() {
        CustomDialog customDialog =  new CustomDialog(new CustomDialog.OnDialogListener() {
            @Override
            public void onAcceptDialog(int type) {
                mListener.showOpenCashMessageDialog();
                mListener.closeDrawer();
            }

            @Override
            public void onCancelDialog(int type) {

            }
        });
        Dialog dialog = customDialog.createCustomDialog("", "Por favor aperture su caja para realizar ventas.",
                getContext(), 0, true, false);
        dialog.show();
    }

    /**
     * With a hardware keyboard attached the input method picker is shown; otherwise the cart
     * screen opens.
     */
    private void changeKeyboard() {
        if (getResources().getConfiguration().hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showInputMethodPicker();
        } else {
            nextData(ShoppingCartActivity.class, null, true);
        }
    }


    /**
     * Requeries with the current search text and categories, sorted by name; nothing happens
     * before the adapter exists.
     */
    private void searchProduct() {
        if (productsAdapter != null) {
            productRealms = getProductByCategory();
            productsAdapter.updateData(productRealms.sort("name"));
        }
    }

    /**
     * Looks a code up through the presenter and adds it to the cart only when the product is
     * found, has stock of at least 1 and a price above 0 in the user's default price list; each
     * rejection clears the search box and shows a reason.
     */
    private void getFilterCodeProduct(String code) {
        // Cleared first so the next scan starts from an empty box; this also re-runs the text
        // watcher, which resets the list.
        searchView.setText("");
        // One-element array the presenter fills with a status; -1 is checked below.
        int[] status = new int[1];
        Product product = productPresenter.getProductCode(code, realm, status);
        if (product != null) {
            float price = StringUtils.priceDefault(product, user.getPriceDefault().getId());
            float stock = product.getStock();
            Log.d("Stock: ", "" + stock);
            // Stock is a float, so 0.5 counts as no stock.
            if (stock < 1) {
                searchView.setText("");
                img_clear.setVisibility(View.GONE);
                showMessage("El producto no cuenta con stock");
            } else {
                if (price > 0) {
                    // A product not yet selected is added with position -1; one already in the
                    // cart takes the branch that re-adds it at its current index.
                    if (!productsAdapter.isSelect(product.getId())) {
                        productsAdapter.addProductSelect(product, -1);
                        // The session is re-read before saving so its other fields keep their
                        // stored values while the cart is replaced by the adapter's list.
                        user = new PreferencesHelper().getUserSession(getActivity());
                        user.setProductList(productsAdapter.arraySelectList);
                        new PreferencesHelper().saveUserSession(getActivity(), user);
                        Toast.makeText(getActivity(), getString(R.string.product_add), Toast.LENGTH_SHORT).show();
                        if (productsAdapter != null) {
                            // Shows the plain count here, while productAdded and onChangedAmount
                            // cap the badge at "+9".
                            tviProductCar.setText(String.valueOf(productsAdapter.arraySelectList.size()));
                        }
                        productsAdapter.notifyDataSetChanged();
                    } else {
                        int position = productsAdapter.getProductPositionForId(product.getId());
                        product = productsAdapter.arraySelectList.get(position);
                        // Type 1 products are limited by whole stock: with stock 5.7 and quantity
                        // 5, (int) 5.7 is 5, so 5 < 5 fails and the stock warning is shown; type 2
                        // products skip the check.
                        if ((product.getQuantity() < (int) product.getStock() && product.getType() == 1) || product.getType() == 2) {
                            // The selected entry is removed and passed back to addProductSelect at
                            // the same index, which keeps its place in the cart list.
                            productsAdapter.arraySelectList.remove(position);
                            productsAdapter.addProductSelect(product, position);
                            user = new PreferencesHelper().getUserSession(getActivity());
                            user.setProductList(productsAdapter.arraySelectList);
                            new PreferencesHelper().saveUserSession(getActivity(), user);
                            Toast.makeText(getActivity(), "Producto sumado", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.stock_no_enabled), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    searchView.setText("");
                    img_clear.setVisibility(View.GONE);
                    showMessage(getString(R.string.product_no_price));
                }
            }
        } else {
            searchView.setText("");
            img_clear.setVisibility(View.GONE);
            // -1: the product has no price list assigned
            if(status[0] == -1){
                showMessage("El producto no tiene asignado una lista de precios");
            } else {
                showMessage(getString(R.string.codebar_invalid));
            }

        }
    }

    @OnClick(R.id.img_clear)
    public void handleClear() {
        // Clearing the text also refocuses the box and restores the full product list.
        searchView.setText("");
        searchView.requestFocus();
        img_clear.setVisibility(View.GONE);
        searchProduct();
    }

    private void setHideKeyboard() {
        // Hides the soft keyboard using the search box's window token, so the box keeps focus for
        // scanner input.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    /**
     * Creates and attaches the presenter once, then on every call refreshes the list, requests
     * price lists, rebuilds the sort spinner and starts a product sync.
     */
    private void loadData() {

        if (productPresenter == null) {
            productPresenter = new ProductWarehousePresenter();
            productPresenter.attachedView(this);
        }
        // Runs before the network requests so the list first shows what is already stored in
        // Realm.
        loadProduct();

        user = new PreferencesHelper().getUserSession(getActivity());
        productPresenter.getPriceListNew(user.getTokenDevice());

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.arrayOrder, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnOrder.setAdapter(adapter);

        date_sync = new PreferencesHelper().getDateSync(getActivity());
        Log.v(TAG, "sat " + date_sync);

        // Both sync branches pass the current date-and-hour string from StringUtils.
        String date_tomorrow = StringUtils.getDateTodayWithHour();

        // No stored sync date means a full warehouse sync; otherwise only updated products are
        // requested.
        if (date_sync.equals("")) {
            String date_today = StringUtils.getDateTodayWithHour();
            productPresenter.getLisProductWarehouseSync(user.getTokenDevice(), realm, getActivity(), date_today);
        } else {
            productPresenter.getLisProductWarehouseUpdated(user.getTokenDevice(), date_tomorrow, realm, getActivity());
        }

        // The listener is set again on each loadData call and applies the chosen order to the
        // adapter.
        spnOrder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (productsAdapter == null) { return; }
                RealmQuery<ProductRealm> realmQuery;
                // Fallback query used only when productRealms is null; it applies the stock rule
                // but ignores the search text and categories.
                if(user.getFlagMinStock() == IS_FLAG_MIN_STOCK) {
                    realmQuery = realm.where(ProductRealm.class).isNotEmpty("priceList").greaterThanOrEqualTo("stockd", 0f);
                } else {
                    realmQuery = realm.where(ProductRealm.class).isNotEmpty("priceList").greaterThan("stockd", 0f);
                }
                // Positions follow R.array.arrayOrder: 0 by name, 1 keeps the current order, 2 by
                // stock descending, 3 by price ascending, 4 by price descending.
                switch (position) {
                    case 0:
                        if(productRealms != null) {
                            productsAdapter.updateData(productRealms.sort("name"));
                        } else {
                            productsAdapter.updateData(realmQuery.findAllAsync().sort("name"));
                        }
                        Log.v(TAG, "Ordenar");
                        break;
                    case 1:
                        // Only logs, so the list keeps whatever order it had.
                        Log.v(TAG, "Nuevos");
                        break;
                    case 2:

                        if (productRealms != null) {
                            productsAdapter.updateData(productRealms.sort("stockd", Sort.DESCENDING));
                        } else {
                            productsAdapter.updateData(realmQuery.findAllAsync().sort("stockd", Sort.DESCENDING));
                        }
                        Log.v(TAG, "Stock");
                        break;
                    case 3:

                        if(productRealms != null)
                            productsAdapter.updateData(productRealms.sort("price",Sort.ASCENDING));
                        else
                            productsAdapter.updateData(realmQuery.findAllAsync().sort("price",Sort.ASCENDING));
                        Log.v(TAG, "De menor a mayor precio");
                        break;
                    case 4:

                        if(productRealms != null)
                            productsAdapter.updateData(productRealms.sort("price",Sort.DESCENDING));
                        else
                            productsAdapter.updateData(realmQuery.findAllAsync().sort("price",Sort.DESCENDING));
                        Log.v(TAG, "De mayor a menor precio");
                        break;

                }
                // Notified after every choice, even position 1, which changed nothing.
                productsAdapter.notifyDataSetChanged();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Requeries, refreshes the adapter, recomputes the cart badges from the saved cart and stops
     * the swipe-refresh indicator; exceptions are only logged.
     */
    private void loadProduct() {
        try {
            productRealms = getProductByCategory();
            user = new PreferencesHelper().getUserSession(getContext());
            if (productRealms != null && productsAdapter != null) {
                productsAdapter.updateData(productRealms.sort("name"));
            }
            onChangedAmount(user.getProductList());
            refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an async Realm query. With categories it keeps products of the first category that
     * have a price list and pass the stock rule; without categories the flag either lists every
     * priced product or only types 2 and 1. The search text then matches code (case-insensitive),
     * autoBarcode (uppercased text, case-sensitive) or name (case-insensitive). Returns null when
     * there are no categories and the user is null.
     */
    private RealmResults<ProductRealm> getProductByCategory() {
        RealmResults<ProductRealm> result = null;
        RealmResults<ProductRealm> resultInit;

        // Used only in the no-category branch to keep product types 2 and 1.
        Integer[] typeList = {2, 1};
        String code_barras = "";
        String name = "";
        // The same uppercased text is used both as the code or barcode term and as the name term.
        if (searchView.getText().length() > 0) {
            code_barras = searchView.getText().toString().toUpperCase();
            name = searchView.getText().toString().toUpperCase();
        }
        if (categories.size() > 0) {
            Integer[] categoryList = new Integer[categories.size()];
            for (int i = 0; i < categories.size(); i++) {
                categoryList[i] = categories.get(i).getId();
            }

            if(user.getFlagMinStock() == IS_FLAG_MIN_STOCK) {
                resultInit = realm.where(ProductRealm.class).equalTo("categoryId", categoryList[0]).isNotEmpty("priceList").greaterThanOrEqualTo("stockd",0f).findAllAsync();
            } else {
                resultInit = realm.where(ProductRealm.class).equalTo("categoryId", categoryList[0]).isNotEmpty("priceList").greaterThan("stockd",0f).findAllAsync();
            }

            // The group makes the three text matches alternatives, combined with the category and
            // stock conditions.
            result = resultInit.where().beginGroup().contains("code", code_barras, Case.INSENSITIVE).or().contains("autoBarcode", name).or().contains("name", name, Case.INSENSITIVE).endGroup().findAllAsync();

            if (filters != null) {
                if (filters.size() > 0) {
                    // Group the selected features by feature id
                    Map<String, List<CategoryProduct.ItemFeature>> map = new HashMap<>();
                    for (CategoryProduct.ItemFeature item : filters) {
                        if (!map.containsKey(item.getFeatureId())) {
                            List<CategoryProduct.ItemFeature> items = new ArrayList<>();
                            items.add(item);
                            map.put(item.getFeatureId(), items);
                        } else {
                            map.get(item.getFeatureId()).add(item);
                        }
                    }
                    // Each feature group becomes its own in() query chained on the previous
                    // result, so values within a group are alternatives and every group must
                    // match. Example: feature A with values a1, a2 and feature B with b1 keeps
                    // products whose features.code is in {a1, a2} and also in {b1}.
                    for (Map.Entry<String, List<CategoryProduct.ItemFeature>> item : map.entrySet()) {
                        List<String> features = new ArrayList<>();
                        for (CategoryProduct.ItemFeature itemFeature : item.getValue()) {
                            features.add(itemFeature.getId());
                        }
                        // Feature item ids are compared with the products' features.code, ignoring
                        // case.
                        String[] f = getStringFilter(features);
                        result = result.where().in("features.code", f, Case.INSENSITIVE).findAllAsync();
                    }
                }
            }
        } else {
            if(user != null) {
                if(user.getFlagMinStock()  == IS_FLAG_MIN_STOCK) {
                    resultInit = realm.where(ProductRealm.class).isNotEmpty("priceList").findAllAsync();
                } else {
                    resultInit = realm.where(ProductRealm.class).isNotEmpty("priceList").in("type", typeList).findAllAsync();
                }
                result = resultInit.where().beginGroup().contains("code", code_barras, Case.INSENSITIVE).or().contains("autoBarcode", name).or().contains("name", name, Case.INSENSITIVE).endGroup().findAllAsync();
            }
        }

        return result;
    }

    /**
     * Copies the list into an array of the same size, in the same order, for Realm's in() query.
     */
    private String[] getStringFilter(List<String> stringList) {
        String[] result = new String[stringList.size()];
        for (int i = 0; i < stringList.size(); i++) {
            result[i] = stringList.get(i);
        }
        return result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host cannot open the drawer, show loading or handle the
        // open-cash dialog.
        if (context instanceof OnDashboardListener) {
            mListener = (OnDashboardListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so callbacks arriving after detach skip the host through the null checks below.
        mListener = null;
    }

    @Override
    public void showLoading() {
        // Loading indicators are drawn by the host activity and skipped while detached.
        if (mListener != null)
            mListener.showLoading();
    }

    @Override
    public void hideLoading() {
        if (mListener != null)
            mListener.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // Skipped when there is no activity or it is finishing, since a late presenter callback
        // has nowhere to show a toast.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * A finished sync has written to Realm, so the list and badges are rebuilt from the stored
     * data.
     */
    @Override
    public void productListSuccess(Object object) {
        loadProduct();
    }

    @Override
    public void productListError(Object object) {

    }

    /**
     * Reloads everything, including a new sync request, then clears every form field and hides the
     * form.
     */
    @Override
    public void createProductSuccess(Object object) {
        loadData();
        Toast.makeText(getActivity(), "Producto creado correctamente", Toast.LENGTH_LONG).show();
        eteStock.setText("");
        etePriceMayor.setText("");
        etePriceUnd.setText("");
        eteDescription.setText("");
        eteName.setText("");
        eteCodeBar.setText("");
        eteCode.setText("");
        eteQuantity.setText("");

        rlaContentNewProduct.setVisibility(View.GONE);
    }

    @Override
    public void itemSelect(Object object) {
        // The presenter passes a Product; the detail screen also receives the current price lists.
        Product product = (Product) object;

        Bundle bundle = new Bundle();
        bundle.putSerializable("PRICE_LIST", money);
        bundle.putSerializable("PRODUCT_DETAIL", product);
        nextData(DetailProductActivity.class, bundle, true);

    }

    @Override
    public void productAdded(Object object) {
        // Example: 12 distinct products show "+9", and 9 show "9".
        int size = productsAdapter.getArraySelectList().size();
        if (size > 9) {
            tviProductCar.setText("+9");
        } else {
            tviProductCar.setText(String.valueOf(size));
        }
    }

    @Override
    public void calculateSizeProductCar(List<Product> productArrayList) {
        // Shows the plain size of the given list, but only once the adapter exists.
        if (productsAdapter != null) {
            tviProductCar.setText(String.valueOf(productArrayList.size()));
        }
    }

    @Override
    public void loadDataSync() {
        // Sync progress is shown by the host activity and skipped while detached.
        if (mListener != null) {
            mListener.showLoadingSync();
        }
    }

    @Override
    public void hideLoadSync() {
        if (mListener != null) {
            mListener.showHideSync();
        }
    }

    @Override
    public void getPriceListNewSuccessful(Object object) {
        // Unchecked cast; the list is reused by the scanner, the detail screen and the
        // change-currency dialog.
        money = (ArrayList<MoneyEntity>) object;
    }

    @Override
    public void getPriceListNewUnsuccessful(Object object) {

    }

    @Override
    public void logoutSession() {
        // Ends the session and returns to LoginActivity with the current user.
        logoutSessionToken(LoginActivity.class, user);
    }

    @Override
    public void onAcceptDialog(int type) {
        // Both buttons close the stored dialog.
        dialog.dismiss();
    }

    @Override
    public void onCancelDialog(int type) {
        dialog.dismiss();
    }


    private void initCameraScanner() {
        // Opens the scanner with the price lists when camera permission is held; otherwise asks
        // for it, and a grant calls this method again.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PRICE_LIST", money);
            nextData(ScannerActivity.class, bundle, true);
        } else {
            activeCamera();
        }
    }

    private void activeCamera() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        requestPermissions(permissions, CAMERA_PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST:
                // An empty result array is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCameraScanner();
                } else {
                    showMessage(getString(R.string.permission_denegate));
                }
                break;
        }
    }

    @OnClick(R.id.iviChgMoney)
    public void iviChgMoneyOnClick() {
        // Changing currency needs a connection; the dialog lists the price lists loaded into
        // money.
        if(!InternetConnection.checkInternetConnection(getActivity())) {
            Toast.makeText(getContext(), "No hay internet", Toast.LENGTH_SHORT).show();
        } else {
            CustomDialog.createChangeMoneyDialog(getContext(), money, new CustomDialog.OnDialogObjectListener() {
                @Override
                public void onAcceptDialog(Object object) {
                    // The chosen price list becomes the user's default price, with its id stored
                    // as text, and is saved to the session.
                    MoneyEntity moneyEntity = (MoneyEntity) object;
                    User user = new PreferencesHelper().getUserSession(getContext());
                    Price price = new Price();
                    price.setId(String.valueOf(moneyEntity.getId()));
                    price.setSymbolCode(moneyEntity.getSymbolCode());
                    price.setCurrency(moneyEntity.getCurrency());
                    user.setPriceDefault(price);
                    new PreferencesHelper().saveUserSession(getContext(), user);
                    // The adapter gets the updated user, and onChangedAmount recomputes the total
                    // with the new price list and symbol.
                    productsAdapter.setUser(user);
                    onChangedAmount(user.getProductList());
                    productsAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCancelDialog(Object object) {

                }
            }).show();
        }
    }

    @OnClick(R.id.llaConnected)
    public void handleConnected() {
        // Tapping a connection banner only hides it.
        llaConnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.llaDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Recomputes the cart total, the unit count and the distinct-product badge from the given
     * list, using the session's default price. Example: quantity 3 at 2.5 and quantity 1 at 10
     * give a total of 17.5 and 4 units.
     */
    @Override
    public void onChangedAmount(List<Product> productArrayList) {
        user = new PreferencesHelper().getUserSession(getContext());
        int size = productArrayList.size();
        float totalProduct = 0f;
        int amount = 0;
        if (size > 0) {
            for (Product product : productArrayList) {
                // Each line's unit price comes from StringUtils.priceForUniversalPromo, which also
                // receives the whole cart.
                totalProduct += product.getQuantity() * StringUtils.priceForUniversalPromo(user, product, productArrayList);
                amount += product.getQuantity();
            }
        }
        // Units above 99 show "99+".
        if (amount > 99) {
            tviSizeCarShopping.setText("99+");
        } else {
            tviSizeCarShopping.setText(String.valueOf(amount));
        }
        tviTotalProduct.setText(StringUtils.formatDecimalWithSign(totalProduct, user.getPriceDefault().getSymbolCode()));

        // Counts distinct products in the adapter's selection, shown as "+9" above 9.
        int size_car = productsAdapter.getArraySelectList().size();
        if (size_car > 9) {
            tviProductCar.setText("+9");
        } else {
            tviProductCar.setText(String.valueOf(size_car));
        }

    }

    /**
     * Checks fields in form order and stops at the first empty one with a toast; only stock is
     * trimmed and also rejects a lone dot, while the other fields are compared untrimmed.
     */
    private boolean validateFields() {
        if (eteCode.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Ingrese el código del producto", Toast.LENGTH_SHORT).show();
            return false;
        } else if (eteCodeBar.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Ingrese el código de barras del producto", Toast.LENGTH_SHORT).show();
            return false;
        } else if (eteName.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Ingrese en nombre del producto", Toast.LENGTH_SHORT).show();
            return false;
        } else if (eteDescription.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Ingrese descripción del producto", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etePriceUnd.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Ingrese el precio por unidad del producto", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etePriceMayor.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Ingrese el precio por mayor del producto", Toast.LENGTH_SHORT).show();
            return false;
        } else if (eteStock.getText().toString().trim().equals("") || eteStock.getText().toString().trim().equals(".")) {
            Toast.makeText(getActivity(), "Ingrese stock", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the presenter's pending requests; the presenter exists by now because onResume
        // always calls loadData.
        productPresenter.cancelRequest();
    }

    /**
     * No action is taken when the cash register is opened.
     */
    @Override
    public void openCashSuccess() {

    }
}
