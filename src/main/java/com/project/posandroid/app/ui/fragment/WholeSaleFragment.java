/*
 * Shows a wholesale product catalogue read from a per-user Realm, lets the user filter it by typed
 * text or add items by barcode (typed, sent by a scanner, or read by the camera screen), and keeps
 * a cart that is saved in the user session through PreferencesHelper. onCreateView loads the
 * session and opens the Realm, then onActivityCreated wires the views and creates the presenter,
 * which fetches currencies and product updates and reports back through the WholeSaleView
 * callbacks. The adapter is created only in loadProduct, reached from productsSuccess, so most
 * handlers check it for null first. onResume reloads the session and asks for updated products.
 */
package com.project.posandroid.app.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.project.posandroid.app.ui.activity.ShoppingCartActivity;
import com.project.posandroid.app.ui.adapter.NewWholeSaleAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.entity.MoneyEntity;
import com.project.posandroid.data.mapper.ProductEntityMapper;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Price;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.WholeSalePresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.OnDashboardListener;
import com.project.posandroid.view.WholeSaleView;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for network changes, presenter results, swipe-to-refresh,
 * adapter quantity changes and the cart dialog, so each of those callbacks lands in a method of
 * this class.
 */
public class WholeSaleFragment extends BaseFragment
        implements NetworkChangeReceiver.receiverListener,
        WholeSaleView, SwipeRefreshLayout.OnRefreshListener,
        NewWholeSaleAdapter.OnChangedAmount, CustomDialog.OnDialogListener {

    @BindView(R.id.eteSearch)
    EditText eteSearch;
    @BindView(R.id.rviProduct)
    RecyclerView rviProduct;
    @BindView(R.id.rlayLoading)
    View rlayLoading;
    @BindView(R.id.tviMessage)
    View tviMessage;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.llaConnected)
    View llaConnected;
    @BindView(R.id.llaDisconnected)
    View llaDisconnected;
    @BindView(R.id.tviProductCar)
    TextView tviProductCar;
    @BindView(R.id.carContainer)
    View carContainer;
    @BindView(R.id.tviTotalProduct)
    TextView tviTotalProduct;
    @BindView(R.id.tviSizeProduct)
    TextView tviSizeProduct;
    @BindView(R.id.tviSizeCarShopping)
    TextView tviSizeCarShopping;
    @BindView(R.id.tviSizeCar)
    TextView tviSizeCar;

    @BindView(R.id.llaOpenDrawer)
    View viewMenu;

    @BindView(R.id.imgConnected)
    View closeConnected;
    @BindView(R.id.imgDisconnected)
    View closeDisconnected;

    /**
     * Grid column counts, chosen in initUI by the isTablet resource flag.
     */
    private static final int GRID_NO_TABLET = 2;
    private static final int GRID_TABLET = 3;
    private NewWholeSaleAdapter adapter;
    private OnDashboardListener mListener;

    private List<Product> productList = new ArrayList<>();
    private List<Product> productFilterList = new ArrayList<>();

    private WholeSalePresenter presenter;
    private String dateSync;
    private User user;

    private Dialog dialog;
    private CustomDialog customDialog;

    @BindView(R.id.img_clear)
    ImageView clearEteSearch;


    /**
     * Realm instance scoped to the user's id and warehouse; opened in onCreateView, closed in
     * onDestroy, and used by getProducts and the presenter's barcode and update calls.
     */
    private Realm realm;
    private RealmResults<ProductRealm> productRealms;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the camera permission
     * answer.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 231;

    @BindView(R.id.iviScanner)
    View iviScanner;

    public static WholeSaleFragment newInstance() {
        return new WholeSaleFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The session must be read before the Realm is opened, because the Realm configuration is
        // keyed by the user id and warehouse id.
        user = new PreferencesHelper().getUserSession(container.getContext());
        // Closes an instance left from an earlier view of this fragment so that only one stays
        // open.
        if (realm != null) {
            realm.close();
        }
        realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(),user.getIdWarehouse()));
        View view = inflater.inflate(R.layout.fragment_whole_sale, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, which initUI needs; loadData then creates
        // the presenter that the search and refresh handlers call later.
        initUI();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Closing is wrapped so that a failure here does not stop the presenter from being
            // detached below.
            if (realm != null) {
                realm.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (presenter != null) presenter.detachView();
    }

    /**
     * Currencies delivered by getPriceListNewSuccessful and offered by the change-currency dialog;
     * it stays empty until that callback arrives.
     */
    private List<MoneyEntity> money = new ArrayList<>();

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
            public void onClick(View v) {
                mListener.openDrawer();
            }
        });

        eteSearch.requestFocus();

        carContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the session again so the check uses the cart as last saved, including
                // changes made by other screens.
                user = new PreferencesHelper().getUserSession(getContext());
                // Selling needs an open cash register; otherwise only the reminder dialog is
                // shown.
                if(new PreferencesHelper().getOpenCashState(getContext())){
                    if (new PreferencesHelper().getUserSession(getActivity()).getProductList().size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("key_whole_sale", 1);
                        nextData(ShoppingCartActivity.class, bundle, true);
                    } else {
                        // Kept in the field so that onAcceptDialog and onCancelDialog can dismiss
                        // it.
                        dialog = customDialog.createCustomDialog("", getString(R.string.message_no_product_car), getActivity(), -1, true, false);
                        dialog.show();
                    }
                }else{
                    showOpenCashMessageDialog();
                }
            }
        });

        eteSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers an Enter key from a hardware keyboard or scanner as well as the
                // soft keyboard's Done action; non-empty text is treated as a product code, empty
                // text restores the full list.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {

                    clearEteSearch.setVisibility(View.GONE);
                    if (adapter != null && !eteSearch.getText().toString().equals("")) {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (adapter != null) {
                    // Every keystroke reruns the Realm query with the current text and replaces
                    // the shown list before the checks below.
                    RealmResults<ProductRealm> results = getProducts();
                    productList = ProductEntityMapper.transformProdListMapper(results);
                    adapter.setProductList(productList);
                    tviSizeProduct.setText(String.valueOf(productList.size() + " " + getString(R.string.article)));
                    clearEteSearch.setVisibility(View.VISIBLE);

                    if (text.isEmpty()) {
                        searchProduct();
                        clearEteSearch.setVisibility(View.GONE);
                        return;
                    }

                    // A scanner ends the code with " \n"
                    if (text.length() > 1) {
                        String last = text.substring(text.length() - 2, text.length());
                        if (last.equals(" \n")) {
                            Log.i("Texto", text.substring(0, text.length() - 2));
                            getFilterCodeProduct(eteSearch.getText().toString().substring(0, text.length() - 2));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        iviScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCameraScanner();
            }
        });


        // While pressed, the full unit count is shown in tviSizeCar, because the badge text is
        // capped at "99+" in onChangedAmount.
        tviSizeCarShopping.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tviSizeCar.setVisibility(View.VISIBLE);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tviSizeCar.setVisibility(View.GONE);
                }
                return true;
            }
        });
    }

    /**
     * With the camera permission granted the scanner screen opens; otherwise permission is
     * requested and onRequestPermissionsResult calls this method again on a grant.
     */
    private void initCameraScanner() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            nextData(ScannerActivity.class, null, true);
        } else {
            activeCamera();
        }
    }

    private void activeCamera() {
        requestPermissions(new String[]{Manifest.permission.CAMERA},
                CAMERA_PERMISSION_REQUEST);
    }

    /**
     * Same listing as the text watcher path; does nothing before the adapter exists.
     */
    private void searchProduct() {
        if (adapter != null) {
            productRealms = getProducts();
            productList = ProductEntityMapper.transformProdListMapper(productRealms);
            adapter.setProductList(productList);
            tviSizeProduct.setText(String.valueOf(productList.size()) + " " + getString(R.string.article));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST: {
                // An empty result array is treated as a denial, the same as an explicit refusal.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCameraScanner();
                } else {
                    StringUtils.showMessage(getActivity(), getString(R.string.permission_denegate));
                }
                break;
            }
        }
    }
    


    @OnClick(R.id.img_clear)
    public void handleCleaSearhViewr() {
        // Setting empty text also triggers the text watcher, which relists products; the explicit
        // searchProduct call repeats that listing.
        eteSearch.setText("");
        eteSearch.requestFocus();
        clearEteSearch.setVisibility(View.GONE);
        searchProduct();
        showKeyboard();
    }


    private void showKeyboard() {
        eteSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(eteSearch, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * The price-list request is answered in getPriceListNewSuccessful, which stores the currencies
     * in money.
     */
    private void loadData() {
        presenter = new WholeSalePresenter();
        presenter.attachedView(this);
        presenter.getPriceListNew(user.getTokenDevice());
    }

    /**
     * Builds a new adapter from the current search results and restores the saved cart selection
     * into it; onChangedAmount must run after the adapter field is set, because it reads
     * adapter.getSelectedList().
     */
    private void loadProduct() {
        productRealms = getProducts();
        productList = ProductEntityMapper.transformProdListMapper(productRealms);
        adapter = new NewWholeSaleAdapter(productList, user,getContext(),this);
        adapter.setListener(this);
        adapter.setSelectedList(user.getProductList());
        onChangedAmount(adapter.getSelectedList());
        rviProduct.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        tviSizeProduct.setText(String.valueOf(productList.size() + " artículos"));
        refreshLayout.setRefreshing(false);
    }

    /**
     * Base filter keeps products with stock above 0, a non-empty price list and no price entry
     * equal to 0. Within the group, a match is a case-insensitive code match, a case-sensitive
     * autoBarcode match, or a name containing any single word of the search. Example: "arroz
     * blanco" matches a code or barcode containing the whole phrase, or a name containing "arroz"
     * or "blanco". Results are sorted by name.
     */
    private RealmResults<ProductRealm> getProducts() {
        String nameProductSearch = "";
        if (eteSearch.getText().length() > 0) {
            nameProductSearch = eteSearch.getText().toString();
        }

        String[] query_split = nameProductSearch.split(" ");

        RealmQuery<ProductRealm> t = realm.where(ProductRealm.class).greaterThan("stockd", 0f)
                .isNotEmpty("priceList")
                .notEqualTo("priceList.price", 0f)
                .findAll().where()
                .beginGroup()
                .contains("code", nameProductSearch, Case.INSENSITIVE)
                .or()
                .contains("autoBarcode", nameProductSearch);
        // Each word is joined with or, so a name only needs one of the words.
        if (query_split.length > 0) {
            t = t.or();
            for (int i = 0; i < query_split.length; i++) {
                t = t.contains("name", query_split[i], Case.INSENSITIVE);
                if (i != query_split.length - 1) {
                    t = t.or();
                }
            }
        }
        return t.endGroup().findAll().sort("name");
    }

    /**
     * Uses its own dialog with no-op callbacks, separate from the dialog field that onAcceptDialog
     * and onCancelDialog dismiss.
     */
    public void showOpenCashMessageDialog(){
        CustomDialog customDialog = new CustomDialog(new CustomDialog.OnDialogListener() {
            @Override
            public void onAcceptDialog(int filterDate) {

            }
            @Override
            public void onCancelDialog(int filterDate) {
            }
        });
        Dialog dialog = customDialog.createCustomDialog("","Por favor aperture su caja para realizar ventas.", this.getContext(),0,true,false);
        dialog.show();
    }

    /**
     * Product updates are requested only when a sync date has been stored; without one the refresh
     * spinner is simply stopped. Called from onResume and from swipe-to-refresh.
     */
    private void refreshData() {
        dateSync = new PreferencesHelper().getDateSync(getActivity());
        String currentDateTimeString = StringUtils.getDateTodayWithHour();
        if (dateSync.length()>0){
            presenter.getLisProductUpdated(user.getTokenDevice(), currentDateTimeString, realm,getActivity());
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnDashboardListener, whose openDrawer is used by the
        // menu button; attaching to any other host throws.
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
        // Registers for connectivity changes; when offline the disconnected banner is shown, and
        // when back online while that banner is still visible, the connected banner replaces it.
        MainApplication.getInstance().setConnectivityListener(this);
        if (!InternetConnection.checkInternetConnection(getActivity())) {
            isDisconnected();
        } else if (llaDisconnected.getVisibility() == View.VISIBLE) {
            onNetworkConnectionChanged(true);
        }
        // Reloads the session because the cart and default currency may have changed on other
        // screens before the refresh runs.
        user = new PreferencesHelper().getUserSession(getActivity());
        refreshData();
    }

    /**
     * The two banners are shown one at a time; the close icons below hide each one separately.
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

    //region WholeSaleVieW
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
        // Presenter callbacks can arrive after the activity has started finishing, so no toast is
        // shown then.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void productsSuccess(Object o) {
        // Each success rebuilds the adapter from the Realm, so the list reflects the updated
        // products.
        loadProduct();
    }

    @Override
    public void productsError() {
        showMessage(getString(R.string.error_load_update_product));
    }

    @Override
    public void calculateSizeProductCar(List<Product> products) {
        if (adapter != null) {
            tviProductCar.setText(String.valueOf(products.size()));
        }
    }

    /**
     * Opens the detail screen with the product passed as a Serializable extra.
     */
    @Override
    public void itemSelect(Object o) {
        Product product = (Product) o;
        Bundle bundle = new Bundle();
        bundle.putSerializable("PRODUCT_DETAIL", product);
        nextData(DetailProductActivity.class, bundle, true);
    }

    @Override
    public void logoutSession() {
        logoutSessionToken(LoginActivity.class,user);
    }

    @Override
    public void getPriceListNewSuccessful(Object o) {
        // Unchecked cast; the presenter is expected to deliver a list of MoneyEntity.
        money = (List<MoneyEntity>) o;
    }

    @Override
    public void getPriceListNewUnsuccessful(Object o) { }

    @Override
    public void openCashSuccess() { }

    @Override
    public void createSaleDocument(Object o) { }
    //endregion

    @Override
    public void onRefresh() {
        refreshData();
    }


    @Override
    public void onChangedAmount(List<Product> products) {
        // Total is the sum of quantity times StringUtils.priceForUniversalPromo, and units is the
        // sum of quantities. Example: quantities 2 and 3 at prices 10 and 5 give a total of 35 and
        // 5 units. The units badge is capped at "99+", while tviProductCar counts distinct
        // selected products capped at "+9".
        int sizeProductCar = products.size();

        float priceTemp = 0;
        int sizeProduct = 0;
        if (sizeProductCar > 0) {
            for (Product product : products) {
                priceTemp = priceTemp + (product.getQuantity() * StringUtils.priceForUniversalPromo(user, product,products));
                // The running sum is cast to int after each addition, so fractional quantities are
                // truncated step by step: 1.5 and 1.5 give 1, then 2.
                sizeProduct = (int) (sizeProduct + product.getQuantity());
            }
        }
        if (sizeProduct > 99) {
            tviSizeCarShopping.setText("99+");
        } else {
            tviSizeCarShopping.setText(String.valueOf(sizeProduct));
        }

        tviSizeCar.setText(String.valueOf(sizeProduct));

        // The session is reread for the currency symbol; any exception while formatting is
        // swallowed, leaving the previous total text.
        this.user = new PreferencesHelper().getUserSession(getContext());
        try {
            if(this.user.getPriceDefault()!=null) {
                tviTotalProduct.setText(StringUtils.formatDecimalWithSign(priceTemp, this.user.getPriceDefault().getSymbolCode()));
            }
        }catch (Exception e){

        }

        // Reads the adapter, so this method must only run once the adapter exists.
        int sizeProductCarOpen = adapter.getSelectedList().size();
        if (sizeProductCarOpen > 9) {
            tviProductCar.setText("+9");
        } else {
            tviProductCar.setText(String.valueOf(sizeProductCarOpen));
        }
    }


    @Override
    public void onAcceptDialog(int type) {
        // Dismisses the empty-cart dialog created in the cart click handler, the only dialog built
        // with this fragment as listener.
        dialog.dismiss();
    }

    @Override
    public void onCancelDialog(int type) {
        dialog.dismiss();
    }

    private void getFilterCodeProduct(String value) {
        // Clearing first makes the text watcher relist all products before the code is looked up.
        eteSearch.setText("");

        // One-element array used as an out parameter; the presenter sets opt[0] to -1 when the
        // product has no price list, which picks the message below.
        int[] opt = new int[1];
        Product product = presenter.getProductCode(value, realm,opt);
        if (product == null) {
            eteSearch.setText("");
            clearEteSearch.setVisibility(View.GONE);
            if(opt[0]==-1){
                showMessage("El producto no tiene asignado una lista de precios");
            }else {
                showMessage(getString(R.string.codebar_invalid));
            }
            return;
        }

        // Price for the user's default currency id; the lookup assumes a default price is set.
        float getPrice = StringUtils.priceDefault(product, user.getPriceDefault().getId());
        float stockAvailable = product.getStock();

        Log.d("Stock: ",""+stockAvailable);

        //Mostrar mensaje si el stock es menor a 1
        if(stockAvailable<1){
            eteSearch.setText("");
            clearEteSearch.setVisibility(View.GONE);
            showMessage("El producto no cuenta con stock");
            return;
        }

        if (getPrice > 0) {
            if (!adapter.isSelect(product.getId())) {
                // A product not yet in the cart is added with index -1, and the session is saved
                // at once so the cart screen sees it.
                adapter.addProductSelect(product, -1, false);
                user = new PreferencesHelper().getUserSession(getActivity());
                user.setProductList(adapter.getSelectedList());
                new PreferencesHelper().saveUserSession(getActivity(), user);
                Toast.makeText(getActivity(), getString(R.string.product_add), Toast.LENGTH_SHORT).show();

                if (adapter != null) {
                    tviProductCar.setText(String.valueOf(adapter.getSelectedList().size()));
                }
                adapter.notifyDataSetChanged();
            } else {
                int index = adapter.getProductPositionForId(product.getId());
                Product productDefault = adapter.getSelectedList().get(index);
                // Type 1 products are incremented only while quantity is below stock cast to int,
                // so stock 3.7 allows at most 3; type 2 products are always incremented.
                if ((productDefault.getQuantity() < (int) productDefault.getStock() && productDefault.getType() == 1) || productDefault.getType() == 2) {
                    adapter.addProductSelect(productDefault, index, true);
                    user = new PreferencesHelper().getUserSession(getActivity());
                    user.setProductList(adapter.getSelectedList());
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
        // Recounts units from the session cart and writes the plain sum to the badge.
        int sizeProductCar = 0;
        for (Product item : user.getProductList()) {
            sizeProductCar = (int) (sizeProductCar + item.getQuantity());
        }

        tviSizeCarShopping.setText(String.valueOf(sizeProductCar));

    }

    @OnClick(R.id.iviChgMoney)
    public void iviChgMoneyOnClick(){
        // Changing currency needs a connection; without one only a toast is shown.
        if(!InternetConnection.checkInternetConnection(getActivity())){
            Toast.makeText(getContext(),"No hay internet",Toast.LENGTH_SHORT).show();
            return;
        }
        CustomDialog.createChangeMoneyDialog(getContext(), money, new CustomDialog.OnDialogObjectListener() {
            @Override
            public void onAcceptDialog(Object o) {
                MoneyEntity moneyEntity = (MoneyEntity) o;
                User u =  new PreferencesHelper().getUserSession(getContext());

                // The chosen currency becomes the default Price and is saved in the session; the
                // adapter receives the updated user so its prices are redrawn in that currency.
                Price priceDefault = new Price();
                priceDefault.setId(String.valueOf(moneyEntity.getId()));
                priceDefault.setSymbolCode(moneyEntity.getSymbolCode());
                priceDefault.setCurrency(moneyEntity.getCurrency());
                u.setPriceDefault(priceDefault);
                new PreferencesHelper().saveUserSession(getContext(),u);
                if (adapter != null) {
                    adapter.setUser(u);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelDialog(Object o) {

            }
        }).show();
    }

    //region Pause
    @Override
    public void onPause() {
        super.onPause();
        // Cancels pending presenter requests; onResume requests updates again through refreshData.
        presenter.cancelRequest();

    }
    //endregion

}
