/*
 * Shows the product catalogue stored in a Realm database, chosen by the session user's id and
 * warehouse id, and lets the user build a quotation cart by tapping, typing or scanning product
 * codes. onCreateView opens Realm and binds views, onActivityCreated runs initUI to build the
 * adapter and listeners, and every onResume reloads the session, categories and filters and calls
 * loadData. loadData attaches the presenter, shows local results at once and asks the presenter
 * for prices and a sync, whose callbacks through ProductView re-run the query.
 * getProductByCategory builds each query from the stock rule, category, search text and feature
 * filters, and its result in productRealms is shared by search, reload and the sort spinner. The
 * cart lives in the adapter's selection list and is copied into the stored user session through
 * PreferencesHelper, while onChangedAmount recomputes the badges and the total from it.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.project.posandroid.app.ui.activity.ShoppingCartQuotationActivity;
import com.project.posandroid.app.ui.adapter.ProductsQuantityAdapter;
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

public class ProductQuotationFragment extends BaseFragmentWithLogout implements ProductView,
    CustomDialog.OnDialogListener, NetworkChangeReceiver.receiverListener,
    SwipeRefreshLayout.OnRefreshListener, ProductsQuantityAdapter.onItemChangedAmount
{
    /**
     * Request code given to requestPermissions in activeCamera and matched again in
     * onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 231;
    private static final String TAG = ProductQuotationFragment.class.getName();
    /**
     * Column counts for the product grid; initUI picks one from the isTablet boolean resource.
     */
    private static final int GRID_TABLET = 3;
    private static final int GRID_NO_TABLET = 2;

    /**
     * Opened in onCreateView and closed in onDestroy; every product query and the presenter's code
     * lookup and sync go through this instance.
     */
    private Realm realm;

    @BindView(R.id.llaBack)
    View llaBack;

    @BindView(R.id.img_clear)
    View img_clear;

    @BindView(R.id.llaOpenDrawer)
    View llaOpenDrawer;

    @BindView(R.id.eteSearch)
    EditText searchView;

    @BindView(R.id.container)
    RelativeLayout llaContainer;

    @BindView(R.id.tviSizeCarShopping)
    TextView tviSizeCarShopping;

    @BindView(R.id.iviScanner)
    View iviScanner;

    @BindView(R.id.rviProduct)
    RecyclerView rviProduct;

    @BindView(R.id.butfilter)
    Button butfilter;

    private ProductsQuantityAdapter productsAdapter;

    @BindView(R.id.tviTotalProduct)
    TextView tviTotalProduct;

    @BindView(R.id.tviMessage)
    View tviMessage;


    private User user;

    @BindView(R.id.carContainer)
    View carContainer;

    @BindView(R.id.llaConnected)
    View llaConnected;

    @BindView(R.id.llaDisconnected)
    View llaDisconnected;

    @BindView(R.id.spnOrder)
    Spinner spnOrder;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;


    @BindView(R.id.textView6)
    TextView textView6;

    @BindView(R.id.tviProductCar)
    TextView tviProductCar;
    @BindView(R.id.iviNewProduct)
    ImageView iviNewProduct;

    @BindView(R.id.iviCar)
    View iviCar;

    private ProductWarehousePresenter productPresenter;


    private Dialog dialog;
    private Bundle bundle;

    /**
     * When the user's min-stock flag equals this value, the stock condition becomes greater than
     * or equal to zero instead of strictly greater than zero, so products with zero stock are
     * listed too.
     */
    private static final int IS_FLAG_MIN_STOCK = 1;


    private CustomDialog customDialog;

    private OnDashboardListener mListener;
    /**
     * Selected feature values; replaced from the stored session on each onResume and applied only
     * in the category branch of getProductByCategory.
     */
    private List<CategoryProduct.ItemFeature> filters = new ArrayList<>();
    private List<CategoryProduct> categories = new ArrayList<>();
    /**
     * Currency list filled by getPriceListNewSuccessful; stays empty until the presenter answers,
     * and is passed to the detail screen and the change-currency dialog.
     */
    private ArrayList<MoneyEntity> money = new ArrayList<>();
    private String date_sync;
    /**
     * Latest query result. The sort spinner sorts this when it is non-null and only builds its own
     * query while it is still null.
     */
    private RealmResults<ProductRealm> productRealms;
    private boolean isRefresh = false;

    public ProductQuotationFragment() {
        // Required empty public constructor
    }

    public static ProductQuotationFragment newInstance() {
        return new ProductQuotationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are kept only when present, so bundle stays null for a fragment made by
        // newInstance.
        if (getArguments() != null) {
            bundle = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The session user must be present here, since its id and warehouse id choose the Realm
        // configuration before the layout is inflated.
        user = new PreferencesHelper().getUserSession(container.getContext());
        realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
        View mView = inflater.inflate(R.layout.fragment_product, container, false);
        // Binds the @BindView fields and the @OnClick handlers; none of those fields can be used
        // before this call.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUI runs here, before onResume, because loadData and loadProduct use the
        // productsAdapter that initUI creates.
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment so onNetworkConnectionChanged toggles the banners while it is in
        // front.
        MainApplication.getInstance().setConnectivityListener(this);
        // Offline shows the disconnected banner; online with the disconnected banner still showing
        // from earlier swaps it for the connected one.
        if(!InternetConnection.checkInternetConnection(getActivity())){
            isDisconnected();
        } else if (llaDisconnected.getVisibility() == View.VISIBLE) {
            onNetworkConnectionChanged(true);
        }
        user = new PreferencesHelper().getUserSession(getActivity());
        date_sync = new PreferencesHelper().getDateSync(getActivity());

        // When the stored cart list is empty, the adapter's selection is cleared too, so the cards
        // do not keep a selection the session no longer has.
        if (user != null) {
            filters = user.getFilter().getFilters();
            categories = user.getCategories();
            if (productsAdapter != null) {
                if (user.getProductList().size() == 0) {
                    productsAdapter.getArraySelectList().clear();
                    productsAdapter.notifyDataSetChanged();
                }
            }
        }
        setHideKeyboard();
        // Runs on every resume, so each return to this screen queries Realm again and starts a new
        // sync request.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing Realm is wrapped so a failure while closing is only printed and the presenter
        // below is still detached.
        try{
            if(realm!=null){
                realm.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The presenter is created lazily in loadData, so it can still be null here.
        if (productPresenter != null) {
            productPresenter.detachView();
        }
    }

    private void initUI() {
        iviNewProduct.setVisibility(View.GONE);
        textView6.setText(R.string.products_quotation);
        initStatusBarTranslucent();
        customDialog = new CustomDialog(this);
        user = new PreferencesHelper().getUserSession(getActivity());
        date_sync = new PreferencesHelper().getDateSync(getActivity());

        // The adapter gets productRealms while it is still null on first creation; loadProduct
        // later supplies the data through updateData. The linear manager is then replaced by a
        // grid of two or three columns.
        rviProduct.setLayoutManager(new LinearLayoutManager(getActivity()));
        productsAdapter = new ProductsQuantityAdapter(productRealms, true, getContext(), this);
        productsAdapter.setListenerAmount(this);
        rviProduct.setAdapter(productsAdapter);
        if (getResources().getBoolean(R.bool.isTablet)) {
            rviProduct.setLayoutManager( new GridLayoutManager(getActivity(), GRID_TABLET) );
        } else {
            rviProduct.setLayoutManager( new GridLayoutManager(getActivity(), GRID_NO_TABLET) );
        }

        refreshLayout.setOnRefreshListener(this);

        // mListener is the host activity, set in onAttach.
        llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.openDrawer();
            }
        });
        // Removing the transformation shows the button label as written instead of the button's
        // default all-caps transformation.
        butfilter.setTransformationMethod(null);
        butfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextData(FilterProductActivity.class, null, true);
            }
        });

        // This screen opens with the drawer button; the back button stays hidden, and its handler
        // empties the stored cart before finishing the activity.
        llaOpenDrawer.setVisibility(View.VISIBLE);
        llaBack.setVisibility(View.GONE);

        llaBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                user.getProductList().clear();
                new PreferencesHelper().saveUserSession(getActivity(), user);
                getActivity().finish();
            }
        });

        iviScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initCameraScanner();
            }
        });

        // Opens the quotation cart screen with this fragment's own arguments; the cart itself is
        // read from the stored session by that screen's side.
        carContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                User user = new PreferencesHelper().getUserSession(getActivity());
                List<Product> productList = user.getProductList();
                nextData(ShoppingCartQuotationActivity.class, getArguments(), true);
            }
        });
        // Focus goes to the search field so typed or scanned codes land there, while the soft
        // keyboard is kept hidden.
        searchView.requestFocus();
        setHideKeyboard();
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL arrives when the Enter key of a hardware keyboard fires the action.
                // Non-empty text is treated as a product code and added straight to the cart;
                // empty text just reloads the list.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_NULL)
                {
                    img_clear.setVisibility( View.GONE );
                    if( !searchView.getText().toString().equals("" ) ){
                        Log.d("ProductFragment","code "+StringUtils.parserCode(searchView.getText().toString()));
                        getFilterCodeProduct(searchView.getText().toString());
                    }else{
                        searchProduct();
                    }
                    return true;
                }
                return false;
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change re-runs getProductByCategory, which reads the current search text,
                // so the list narrows as characters arrive. For empty text the list is reloaded
                // again and the clear icon, just made visible, is hidden.
                String searchKey = s.toString();
                if (productsAdapter != null) {
                    productRealms = getProductByCategory();
                    productsAdapter.updateData(productRealms.sort("name"));
                    img_clear.setVisibility( View.VISIBLE );
                }
                if(searchKey.isEmpty()){
                    searchProduct();
                    img_clear.setVisibility( View.GONE );
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    /**
     * Informational dialog only: both listener methods are empty, so accepting or cancelling just
     * closes it.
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
        Dialog dialog = customDialog.createCustomDialog("", "Por favor aperture su caja para realizar ventas.", getContext(), 0, true, false);
        dialog.show();
    }

    /**
     * With a hardware keyboard attached the input-method picker is shown; otherwise the cart
     * screen is opened.
     */
    private void changeKeyboard() {
        if (getResources().getConfiguration().hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showInputMethodPicker();
        } else {
            nextData(ShoppingCartQuotationActivity.class, null, true);
        }
    }

    /**
     * Re-runs the full query with the current search text and shows it sorted by name; does
     * nothing before the adapter exists.
     */
    private void searchProduct() {
        if (productsAdapter != null) {
            productRealms = getProductByCategory();
            productsAdapter.updateData(productRealms.sort("name"));
        }
    }

    /**
     * Adds a product by exact code. Clearing the field first fires the TextWatcher with empty
     * text, so the list goes back to the unfiltered query.
     */
    private void getFilterCodeProduct(String searchKey) {
        searchView.setText("");

        // One-element array used as an out-parameter by the presenter; a value of -1 selects the
        // message about a missing price list when no product comes back.
        int[] errorCode = new int[1];
        Product optionalProduct = productPresenter.getProductCode(searchKey, realm, errorCode);
        if (optionalProduct != null) {
            // Price comes from the product's entry for the user's default price id. Stock below
            // one is rejected, so a stock of 0.5 counts as none.
            float priceDefault = StringUtils.priceDefault(optionalProduct, user.getPriceDefault().getId());
            float stockProduct = optionalProduct.getStock();
            Log.d("Stock: ",""+stockProduct);
            if(stockProduct < 1){
                this.searchView.setText("");
                this.img_clear.setVisibility(View.GONE);
                showMessage("El producto no cuenta con stock");
            }else{
                if (priceDefault > 0) {
                    // A product not yet selected is appended with index -1, then the whole
                    // selection is written into the stored session and the distinct-product badge
                    // is updated.
                    if (!productsAdapter.isSelect(optionalProduct.getId())) {
                        productsAdapter.addProductSelect(optionalProduct, -1);
                        this.user = new PreferencesHelper().getUserSession(getActivity());
                        this.user.setProductList(productsAdapter.getArraySelectList());
                        new PreferencesHelper().saveUserSession(getActivity(), this.user);
                        Toast.makeText(getActivity(), getString(R.string.product_add), Toast.LENGTH_SHORT).show();
                        if (productsAdapter != null) {
                            tviProductCar.setText(String.valueOf(this.productsAdapter.getArraySelectList().size()));
                        }
                        productsAdapter.notifyDataSetChanged();
                    }else{
                        // For an already selected product the entry is removed and handed back to
                        // addProductSelect at the same index, keeping its place. Type 2 products
                        // always pass; type 1 needs quantity below the stock cut to an int, so
                        // stock 3.7 with quantity 3 gives 3 < 3, false, and the stock message is
                        // shown.
                        int positionProduct = productsAdapter.getProductPositionForId(optionalProduct.getId());
                        Product product = productsAdapter.getArraySelectList().get(positionProduct);
                        if((product.getQuantity() < (int) product.getStock() && product.getType() == 1) || (product.getType() == 2)){
                            productsAdapter.getArraySelectList().remove(positionProduct);
                            productsAdapter.addProductSelect(product, positionProduct);
                            this.user = new PreferencesHelper().getUserSession(getActivity());
                            this.user.setProductList(productsAdapter.getArraySelectList());
                            new PreferencesHelper().saveUserSession(getActivity(), this.user);
                            Toast.makeText(getActivity(), "Producto sumado", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(getActivity(), getString(R.string.stock_no_enabled), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    this.searchView.setText("");
                    this.img_clear.setVisibility(View.GONE);
                    showMessage(getString(R.string.product_no_price));
                }
            }

        } else {
            this.searchView.setText("");
            this.img_clear.setVisibility(View.GONE);
            if (errorCode[0] == -1) {
                showMessage("El producto no tiene asignado una lista de precios");
            } else {
                showMessage(getString(R.string.codebar_invalid));
            }
        }
    }

    /**
     * Resets the search: empty text, focus back in the field, icon hidden, and the full list
     * reloaded.
     */
    @OnClick(R.id.img_clear)
    public void handleClear() {
        searchView.setText("");
        searchView.requestFocus();
        img_clear.setVisibility( View.GONE );
        searchProduct();
    }

    private void setHideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    /**
     * The presenter is created and attached once and reused by later calls, including
     * pull-to-refresh.
     */
    private void loadData() {
        if (productPresenter == null) {
            productPresenter = new ProductWarehousePresenter();
            productPresenter.attachedView(this);
        }

        // Local data is shown first, before the network price and sync requests below.
        loadProduct();

        productPresenter.getPriceListNew(user.getTokenDevice());
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.arrayOrder, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnOrder.setAdapter(adapter);

        date_sync = new PreferencesHelper().getDateSync(getActivity());
        Log.v(TAG, "sat " + date_sync);

        String date_sync_new = StringUtils.getDateTodayWithHour();

        // An empty stored sync date asks for a full sync stamped with the current time; otherwise
        // an update request is sent with the current time, not the stored date.
        if (date_sync.equals("")) {
            productPresenter.getLisProductWarehouseSync(user.getTokenDevice(), realm, getActivity(), StringUtils.getDateTodayWithHour());
        } else {
            productPresenter.getLisProductWarehouseUpdated(user.getTokenDevice(), date_sync_new,realm, getActivity());
        }

        spnOrder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The listener may fire before the adapter exists; nothing is sorted then.
                if(productsAdapter==null){
                    return;
                }
                RealmQuery<ProductRealm> realmQuery;
                // Fallback query with the same stock and price rules as getProductByCategory but
                // without category, search or feature filters; it is used only while productRealms
                // is null.
                if (user.getFlagMinStock() == IS_FLAG_MIN_STOCK) {
                    realmQuery = realm.where(ProductRealm.class).isNotEmpty("priceList").greaterThanOrEqualTo("stockd", 0.0F).notEqualTo("priceList.price", Float.valueOf(0.0F));
                } else {
                    realmQuery = realm.where(ProductRealm.class).isNotEmpty("priceList").greaterThan("stockd", 0.0F).notEqualTo("priceList.price", Float.valueOf(0.0F));
                }
                // Positions follow R.array.arrayOrder: 0 by name, 1 leaves the list as it is, 2 by
                // stock descending, 3 by price ascending, 4 by price descending.
                switch (i) {
                    case 0:
                        if (productRealms != null) {
                            productsAdapter.updateData(productRealms.sort("name"));
                        } else {
                            productsAdapter.updateData(realmQuery.findAllAsync().sort("name"));
                        }
                        Log.v(TAG, "Ordenar");
                        break;
                    case 1:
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
                        if (productRealms != null) {
                            productsAdapter.updateData(productRealms.sort("price", Sort.ASCENDING));
                        } else {
                            productsAdapter.updateData(realmQuery.findAllAsync().sort("price", Sort.ASCENDING));
                        }
                        Log.v(TAG, "De menor a mayor precio");
                        break;
                    case 4:
                        if (productRealms != null) {
                            productsAdapter.updateData(productRealms.sort("price", Sort.DESCENDING));
                        } else {
                            productsAdapter.updateData(realmQuery.findAllAsync().sort("price", Sort.DESCENDING));
                        }
                        Log.v(TAG, "De mayor a menor precio");
                        break;
                }
                productsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Re-queries, re-reads the session user, shows the result by name, recomputes the badges and
     * total from the stored cart, and stops the pull-to-refresh indicator. productsAdapter must
     * exist, which initUI guarantees before any call.
     */
    private void loadProduct() {
        productRealms = getProductByCategory();
        user = new PreferencesHelper().getUserSession(getContext());
        productsAdapter.updateData(productRealms.sort("name"));
        this.onChangedAmount(user.getProductList());
        refreshLayout.setRefreshing(false);
    }

    /**
     * Builds the product query. Base rules: a non-empty price list, priceList.price not zero, and
     * stock above zero, or at least zero with the min-stock flag. The search text is matched
     * against code and name ignoring case, and against autoBarcode with case.
     */
    private RealmResults<ProductRealm> getProductByCategory() {
        String query = "";
        if (searchView.getText().length() > 0) {
            query = searchView.getText().toString();
        }

        RealmResults<ProductRealm> products;
        if (this.categories.size() > 0) {
            // All category ids are collected, but only the first one, categoriesList[0], enters
            // the query.
            Integer[] categoriesList = new Integer[categories.size()];
            RealmResults<ProductRealm> pr;

            for (int i = 0; i < this.categories.size(); i++) {
                CategoryProduct result = categories.get(i);
                categoriesList[i] = Integer.valueOf(result.getId());
            }

            if (user.getFlagMinStock() == IS_FLAG_MIN_STOCK) {
                pr = realm.where(ProductRealm.class).equalTo("categoryId", categoriesList[0]).isNotEmpty("priceList")
                        .greaterThanOrEqualTo("stockd", 0.0F).notEqualTo("priceList.price", Float.valueOf(0.0F)).findAllAsync();
            } else {
                pr = realm.where(ProductRealm.class)
                        .equalTo("categoryId", categoriesList[0]).isNotEmpty("priceList")
                        .greaterThan("stockd", 0.0F).notEqualTo("priceList.price", Float.valueOf(0.0F)).findAllAsync();
            }

            // findAllAsync loads results in the background, and each chained where() narrows the
            // previous asynchronous result.
            products = pr
                    .where()
                    .beginGroup()
                    .contains("code", query, Case.INSENSITIVE)
                    .or()
                    .contains("autoBarcode", query)
                    .or()
                    .contains("name", query, Case.INSENSITIVE)
                    .endGroup()
                    .findAllAsync();

            // Feature filters apply only in this category branch. Values are grouped by feature
            // id, then each group narrows the result with an in() on features.code. Example: ids a
            // and b under one feature and c under another give two passes, so a product needs a
            // code in {a, b} and also c: either value within a feature, every feature across
            // groups.
            if (filters.size() > 0) {
                // Group the selected filter values by feature
                HashMap<String, List<CategoryProduct.ItemFeature>> hashMap = new HashMap<>();
                for (CategoryProduct.ItemFeature item : filters) {
                    if (!hashMap.containsKey(item.getFeatureId())) {
                        List<CategoryProduct.ItemFeature> itemFeature = new ArrayList<>();
                        itemFeature.add(item);
                        hashMap.put(item.getFeatureId(), itemFeature);
                    } else {
                        List<CategoryProduct.ItemFeature> f = hashMap.get(item.getFeatureId());
                        f.add(item);

                    }
                }
                for (Map.Entry<String, List<CategoryProduct.ItemFeature>> entry : hashMap.entrySet()) {
                    List<String> listItremFeature = new ArrayList<>();
                    for (CategoryProduct.ItemFeature itemFeature : entry.getValue()) {
                        listItremFeature.add(itemFeature.getId());
                    }
                    String[] filterFeature = getStringFilter(listItremFeature);
                    products = products.where().in("features.code", filterFeature, Case.INSENSITIVE).findAllAsync();
                }
            }

        } else {
            if (user.getFlagMinStock() == IS_FLAG_MIN_STOCK) {
                products = realm.where(ProductRealm.class)
                        .isNotEmpty("priceList")
                        .greaterThanOrEqualTo("stockd", 0.0F)
                        .notEqualTo("priceList.price", Float.valueOf(0.0F))
                        .findAllAsync()
                        .where()
                        .beginGroup()
                        .contains("code", query, Case.INSENSITIVE)
                        .or()
                        .contains("autoBarcode", query)
                        .or()
                        .contains("name", query, Case.INSENSITIVE)
                        .endGroup()
                        .findAllAsync();
            } else {
                products = realm.where(ProductRealm.class)
                        .isNotEmpty("priceList")
                        .greaterThan("stockd", 0.0F)
                        .notEqualTo("priceList.price", Float.valueOf(0.0F))
                        .findAllAsync()
                        .where()
                        .beginGroup()
                        .contains("code", query, Case.INSENSITIVE)
                        .or()
                        .contains("autoBarcode", query)
                        .or()
                        .contains("name", query, Case.INSENSITIVE)
                        .endGroup()
                        .findAllAsync();
            }
        }
        return products;
    }

    /**
     * in() takes a String array, so the feature ids are copied into one of the same length and
     * order.
     */
    private String[] getStringFilter(List<String> listItemFeature){
        String[] myArray = new String[listItemFeature.size()];
        for(int i=0;i<listItemFeature.size();i++){ myArray[i] = listItemFeature.get(i); }
        return myArray;
    }

    /**
     * The host activity must implement OnDashboardListener; any other host fails at attach with a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Cleared here, which is why the forwarding methods below check mListener for null.
        mListener = null;
    }

    @Override
    public void showLoading() {
        if (mListener != null) {
            mListener.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (mListener != null) {
            mListener.hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        // The toast is skipped while the activity is finishing.
        if (!getActivity().isFinishing()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void productListError(Object data) {

    }

    @Override
    public void createProductSuccess(Object data) {

    }

    /**
     * A finished product sync from the presenter triggers a fresh local query and totals.
     */
    @Override
    public void productListSuccess(Object data) {

        loadProduct();
    }

    @Override
    public void itemSelect(Object data) {
        // The detail screen receives the current currency list and the tapped product.
        Bundle bundle = new Bundle();
        bundle.putSerializable("PRICE_LIST", this.money);
        bundle.putSerializable("PRODUCT_DETAIL", (Product) data);
        nextData(DetailProductActivity.class, bundle, true);
    }

    @Override
    public void getPriceListNewSuccessful(Object data) {
        // Unchecked cast: the presenter is expected to deliver an ArrayList of MoneyEntity.
        money = (ArrayList<MoneyEntity>) data;
    }

    @Override
    public void getPriceListNewUnsuccessful(Object data) {

    }

    @Override
    public void productAdded(Object data) {
        // Distinct products in the selection; ten or more show as "+9".
        int size = productsAdapter.getArraySelectList().size();
        if (size > 9) {
            tviProductCar.setText("+9");
        } else {
            tviProductCar.setText(String.valueOf(size));
        }
    }

    @Override
    public void calculateSizeProductCar(List<Product> productList) {
        // Shows the plain count of the given list with no cap, only once the adapter exists.
        if (productsAdapter != null) {
            tviProductCar.setText(String.valueOf(productList.size()));
        }
    }

    @Override
    public void loadDataSync() {
        // Sync start and end are forwarded to the host activity's sync indicator.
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
    public void openCashSuccess() {

    }

    @Override
    public void logoutSession() {
        // Session expiry reported by the presenter returns to the login screen with the current
        // user.
        logoutSessionToken(LoginActivity.class, this.user);
    }

    @Override
    public void onAcceptDialog(int id) {
        dialog.dismiss();
    }

    @Override
    public void onCancelDialog(int id) {
        dialog.dismiss();
    }

    private void initCameraScanner() {
        // Without camera permission a request is made; a grant calls this method again, which then
        // opens the scanner.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            nextData(ScannerActivity.class, null, true);
        } else {
            activeCamera();
        }
    }

    private void activeCamera() {
        this.requestPermissions( new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST: {
                // An empty grantResults array, as from a cancelled request, is treated as a
                // denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCameraScanner();
                }else{
                    showMessage(getString(R.string.permission_denegate));
                }
            }
        }
    }

    private void isConnected() {
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);
    }

    private void isDisconnected() {
        llaConnected.setVisibility(View.GONE);
        llaDisconnected.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iviChgMoney)
    public void iviChgMoneyOnClick() {
        // Changing currency needs a connection. The chosen MoneyEntity becomes the user's default
        // Price and is saved; the adapter gets the new user, and totals are recomputed with that
        // price id and symbol.
        if(!InternetConnection.checkInternetConnection(getActivity())){
            Toast.makeText(getContext(), "No hay internet", Toast.LENGTH_SHORT).show();
        }else{
            customDialog.createChangeMoneyDialog(getContext(), this.money, new CustomDialog.OnDialogObjectListener() {
                @Override
                public void onAcceptDialog(Object obj) {
                    MoneyEntity money = (MoneyEntity) obj;
                    User user = new PreferencesHelper().getUserSession(getContext());

                    Price price = new Price();
                    price.setId(String.valueOf(money.getId()));
                    price.setSymbolCode(money.getSymbolCode());
                    price.setCurrency(money.getCurrency());

                    user.setPriceDefault(price);
                    new PreferencesHelper().saveUserSession(getContext(), user);

                    productsAdapter.setUser(user);
                    onChangedAmount(user.getProductList());
                    productsAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCancelDialog(Object obj) {

                }
            }).show();
        }

    }
    @OnClick(R.id.llaConnected)
    public void handleConnected() {
        // Tapping either banner just hides it until the next connectivity change.
        llaConnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.llaDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if(isConnected){
            isConnected();
        }else{
            isDisconnected();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats loadData; the indicator is stopped by loadProduct.
        isRefresh = true;
        loadData();
    }

    @Override
    public void onChangedAmount(List<Product> productList) {
        // Sums quantity times promotion price for each line; the whole list is passed because a
        // line's price can depend on the others. Example: two lines, quantity 2 at 5.0 and
        // quantity 1 at 3.0, give total 13.0 and 3 units.
        float total = 0;
        int itemselect = 0;
        this.user = new PreferencesHelper().getUserSession(getContext());
        if(productList.size() > 0 ){
            for (Product productLis : productList) {
                total += productLis.getQuantity() * StringUtils.priceForUniversalPromo(this.user, productLis, productList);
                itemselect += productLis.getQuantity();
            }
        }
        // Units above 99 show as "99+"; the total uses the symbol of the user's default price.
        if (itemselect > 99) {
            tviSizeCarShopping.setText( "99+" );
        } else {
            tviSizeCarShopping.setText( String.valueOf(itemselect) );
        }
        tviTotalProduct.setText(StringUtils.formatDecimalWithSign(total,user.getPriceDefault().getSymbolCode()));
        // This badge counts distinct entries in the adapter's selection, not units, and shows "+9"
        // from ten entries up.
        int size = productsAdapter.getArraySelectList().size();
        if (size > 9) {
            tviProductCar.setText("+9");
        } else {
            tviProductCar.setText(String.valueOf(size));
        }
    }
}
