/*
 * Shows the warehouse product catalogue as a grid read from a per-user Realm and lets the cashier
 * build a selection of products by typed or scanned codes, or create a new product. onCreateView
 * opens the Realm, initUI wires the adapter and listeners, and every onResume re-reads the session
 * and calls loadData, which attaches the presenter, fetches price lists and starts a full or
 * incremental product sync. The presenter reports back through the ProductView callbacks, and
 * productListSuccess re-runs the local query. The adapter's selection list is the shared cart
 * state: each change is copied into the user session through PreferencesHelper so other screens
 * see it.
 */
package com.project.posandroid.app.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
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
import com.project.posandroid.app.ui.activity.ShoppingCartActivity;
import com.project.posandroid.app.ui.adapter.ProductsViewAdapter;
import com.project.posandroid.app.ui.core.BaseFragmentWithLogout;
import com.project.posandroid.data.entity.MoneyEntity;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.CategoryProduct;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.ProductWarehousePresenter;
import com.project.posandroid.utils.CustomDialog;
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
 * Acts as the ProductView for ProductWarehousePresenter, the swipe-to-refresh listener, and the
 * connectivity listener registered in onResume.
 */
public class ProductViewFragment extends BaseFragmentWithLogout implements ProductView,
    CustomDialog.OnDialogListener,
    NetworkChangeReceiver.receiverListener, SwipeRefreshLayout.OnRefreshListener {

  private static final String TAG = ProductViewFragment.class.getName();
  /**
   * Grid column counts; initUI picks one from the isTablet boolean resource.
   */
  private static final int GRID_NO_TABLET = 2;
  private static final int GRID_TABLET = 3;
  /**
   * Request code matched in onRequestPermissionsResult so that only the camera request reopens the
   * scanner.
   */
  private static final int CAMERA_PERMISSION_REQUEST = 231;
  /**
   * Compared with user.getFlagMinStock(): when equal, queries keep products with zero stock
   * (stockd >= 0); otherwise they keep only stockd > 0.
   */
  private static final int IS_FLAG_MIN_STOCK = 1;
  private CustomDialog customDialog;
  @BindView(R.id.eteSearch) EditText searchView;
  @BindView(R.id.img_clear) View img_clear;
  @BindView(R.id.butfilter) Button butfilter;
  private Dialog dialog;
  @BindView(R.id.rviProduct) RecyclerView rviProduct;
  @BindView(R.id.container) RelativeLayout llaContainer;
  @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;
  @BindView(R.id.llaConnected) View llaConnected;
  @BindView(R.id.llaDisconnected) View llaDisconnected;
  @BindView(R.id.llaOpenDrawer) View llaOpenDrawer;

  /**
   * Opened in onCreateView with the configuration for the current user and warehouse, used by
   * every query and by the presenter sync, and closed in onDestroy.
   */
  private Realm realm;
  private ProductWarehousePresenter productPresenter;
  private ProductsViewAdapter productsAdapter;
  /**
   * Last result of getProductByCategory; the sort spinner re-sorts it when it is non-null instead
   * of running its own query.
   */
  private RealmResults<ProductRealm> productRealms;
  private OnDashboardListener mListener;
  private User user;
  /**
   * Feature filters and categories are copied from the session in onResume and drive
   * getProductByCategory.
   */
  private List<CategoryProduct.ItemFeature> filters = new ArrayList<>();
  private List<CategoryProduct> categories = new ArrayList<>();
  /**
   * Last sync date from preferences; an empty value makes loadData request a full sync instead of
   * an update.
   */
  private String date_sync;
  /**
   * Price lists delivered by getPriceListNewSuccessful and forwarded as "PRICE_LIST" to the detail
   * and scanner screens.
   */
  private ArrayList<MoneyEntity> money = new ArrayList<>();
  /**
   * Stays -1 when the activity intent has no extras, and becomes 0 when extras exist without the
   * "cot" key; initUI shows the back button instead of the drawer button only when it is 1.
   */
  private int cot = -1;
  public boolean isFuelStation = false;
  @BindView(R.id.iviClose) View iviClose;
  @BindView(R.id.rlaContentNewProduct) View rlaContentNewProduct;
  @BindView(R.id.iviNewProduct) View iviNewProduct;
  @BindView(R.id.eteCode) EditText eteCode;
  @BindView(R.id.eteCodeBar) EditText eteCodeBar;
  @BindView(R.id.eteName) EditText eteName;
  @BindView(R.id.eteDescription) EditText eteDescription;
  @BindView(R.id.etePriceUnd) EditText etePriceUnd;
  @BindView(R.id.etePriceMayor) EditText etePriceMayor;
  @BindView(R.id.eteQuantity) EditText eteQuantity;
  @BindView(R.id.eteStock) EditText eteStock;
  @BindView(R.id.tviCreateProduct) View tviCreateProduct;
  @BindView(R.id.iviScanner) View iviScanner;
  @BindView(R.id.llaBack) View llaBack;
  @BindView(R.id.spnOrder) Spinner spnOrder;
  @BindView(R.id.tviMessage) View tviMessage;

  public static ProductViewFragment newInstance() {
    return new ProductViewFragment();
  }

  public ProductViewFragment() {
    // Required empty public constructor
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The session is read first because the Realm configuration is keyed by user id and warehouse
    // id; the Realm is reopened only if it was never opened or was closed, so a recreated view
    // reuses the open instance.
    user = new PreferencesHelper().getUserSession(container.getContext());
    if (realm == null || realm.isClosed()) {
      realm = Realm.getInstance(
          MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
    }
    View view = inflater.inflate(R.layout.fragment_product_view, container, false);
    // Fills the @BindView fields; initUI runs later from onActivityCreated and depends on them
    // being bound.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initUI();
  }

  @Override public void onResume() {
    super.onResume();
    // Registered again on every resume so this fragment is the current connectivity listener.
    MainApplication.getInstance().setConnectivityListener(this);
    user = new PreferencesHelper().getUserSession(getActivity());
    date_sync = new PreferencesHelper().getDateSync(getActivity());
    if (user != null) {
      if (user.getFilter() != null) {
        filters = user.getFilter().getFilters();
      }
      categories = user.getCategories();

      /********Limpiar seleccion si la lista de productos esta vacia**********/
      if (productsAdapter != null) {
        // When the stored selection is empty, the adapter's selection is cleared and redrawn so
        // the grid matches the session.
        if (user.getProductList().size() == 0) {
          productsAdapter.getArraySelectList().clear();
          productsAdapter.notifyDataSetChanged();
        }
      }
    }
    setHideKeyboard();
    loadData();
  }

  /**
   * Closes the Realm, printing any error from close, then detaches the presenter so its callbacks
   * no longer reach this fragment.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    try {
      if (realm != null) {
        realm.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (productPresenter != null) {
      productPresenter.detachView();
    }
  }

  /**
   * One-time view setup: reads the session and "cot" extra, builds the adapter, and wires the
   * search, sort, back, scanner and new-product controls.
   */
  private void initUI() {
    initStatusBarTranslucent();
    customDialog = new CustomDialog(this);
    user = new PreferencesHelper().getUserSession(getActivity());
    date_sync = new PreferencesHelper().getDateSync(getActivity());
    if (getActivity().getIntent().getExtras() != null) {
      cot = getActivity().getIntent().getExtras().getInt("cot", 0);
    }
    rviProduct.setLayoutManager(new LinearLayoutManager(getActivity()));
    // productRealms is still null on first creation; rows arrive later when loadData or
    // loadProduct call updateData.
    productsAdapter = new ProductsViewAdapter(productRealms, true, getContext(), this, user);
    rviProduct.setAdapter(productsAdapter);
    // Replaces the LinearLayoutManager set above with a grid of 3 columns on tablets and 2
    // otherwise.
    final boolean isTablet = getResources().getBoolean(R.bool.isTablet);
    if (isTablet) {
      rviProduct.setLayoutManager(new GridLayoutManager(getActivity(), GRID_TABLET));
    } else {
      rviProduct.setLayoutManager(new GridLayoutManager(getActivity(), GRID_NO_TABLET));
    }
    refreshLayout.setOnRefreshListener(this);
    llaOpenDrawer.setOnClickListener(v -> {
      mListener.openDrawer();
    });
    butfilter.setTransformationMethod(null);
    butfilter.setOnClickListener(v -> {
      nextData(FilterProductActivity.class, null, true);
    });
    if (cot == 1) {
      llaOpenDrawer.setVisibility(View.GONE);
      llaBack.setVisibility(View.VISIBLE);
    } else {
      llaOpenDrawer.setVisibility(View.VISIBLE);
      llaBack.setVisibility(View.GONE);
    }
    // The stored selection is cleared and saved before finishing, so the screen that is shown next
    // reads an empty product list.
    llaBack.setOnClickListener(v -> {
      user.getProductList().clear();
      new PreferencesHelper().saveUserSession(getActivity(), user);
      getActivity().finish();
    });
    iviScanner.setOnClickListener(v -> initCameraScanner());
    searchView.requestFocus();
    setHideKeyboard();
    // Done or Enter with text treats the uppercased text as a product code to add; with empty text
    // it only refreshes the list.
    searchView.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
        img_clear.setVisibility(View.GONE);
        if (!searchView.getText().toString().equals("")) {
          Log.d("ProductFragment","code " + StringUtils.parserCode(searchView.getText().toString()));
          getFilterCodeProduct(searchView.getText().toString().toUpperCase());
        } else {
          searchProduct();
        }
        return true;
      }
      return false;
    });
    // Every edit re-runs the filtered query and re-sorts it by name, then detects codes ending in
    // a newline, as a scanner acting as a keyboard may send.
    searchView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Log.i("beforeTextChanged",charSequence.toString());
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Log.i("onTextChanged",charSequence.toString());
        String text = charSequence.toString().toUpperCase();
        if (productsAdapter != null) {
          productRealms = getProductByCategory();
          productsAdapter.updateData(productRealms.sort("name"));
          img_clear.setVisibility(View.VISIBLE);
          // Empty text restores the full filtered list and hides the clear icon shown just above.
          if (text.isEmpty()) {
            searchProduct();
            img_clear.setVisibility(View.GONE);
          } else if (text.length() > 1) {
            String end = text.substring(text.length() - 2, text.length());
            if (end.equals(" \n") || end.equals("  ") || end.equals("\n ")) {
              getFilterCodeProduct(
                  searchView.getText().toString().substring(0, text.length() - 2).toUpperCase());
            } else {
              String code = text.substring(text.length() - 1, text.length());
              if (code.equals("\n")) {
                code.replace(" ", "");
                getFilterCodeProduct(
                    searchView.getText().toString().substring(0, text.length() - 1).toUpperCase());
              }
            }
          }
        }
      }
      @Override
      public void afterTextChanged(Editable editable) {
        Log.i("afterTextChanged",editable.toString());
      }
    });
    iviClose.setOnClickListener(v -> {
      rlaContentNewProduct.setVisibility(View.GONE);
    });
    iviNewProduct.setOnClickListener(v -> rlaContentNewProduct.setVisibility(View.VISIBLE));
    // Runs only after validateFields passes. A blank or "." quantity becomes "0". Stock is parsed
    // with Double.valueOf, which throws NumberFormatException on any other non-numeric text.
    tviCreateProduct.setOnClickListener(v -> {
      if (validateFields()) {
        String code = eteCode.getText().toString().trim();
        String codeBar = eteCodeBar.getText().toString().trim();
        String name = eteName.getText().toString().trim();
        String description = eteDescription.getText().toString().trim();
        String priceUnd = etePriceUnd.getText().toString().trim();
        String priceMayor = etePriceMayor.getText().toString().trim();
        String quantity = eteQuantity.getText().toString().trim();
        if (quantity.equals("") || quantity.equals(".")) {
          quantity = "0";
        }
        String stock = eteStock.getText().toString().trim();
        productPresenter.createProduct(user.getTokenDevice(), code, codeBar, name, description,
            priceUnd, priceMayor, Double.valueOf(stock), Double.valueOf(quantity));
      }
    });
  }

  /**
   * Builds a one-off dialog whose listener does nothing on accept or cancel, so the message is
   * purely informational.
   */
  public void showOpenCashMessageDialog() {
    CustomDialog dialog = new CustomDialog(new CustomDialog.OnDialogListener() {
      @Override
      public void onAcceptDialog(int btn) {

      }

      @Override
      public void onCancelDialog(int btn) {

      }
    });
    dialog.createCustomDialog("", "Por favor aperture su caja para realizar ventas.",
        getContext(), 0, true, false)
        .show();
  }

  /**
   * hardKeyboardHidden equal to 1 is Configuration.HARDKEYBOARDHIDDEN_NO, meaning a hardware
   * keyboard is exposed; the input method picker is shown then, and otherwise the shopping cart is
   * opened.
   */
  private void changeKeyboard() {
    int hardKeyboardHidden = getResources().getConfiguration().hardKeyboardHidden;
    if (hardKeyboardHidden == 1) {
      InputMethodManager inputMethodManager =
          (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.showInputMethodPicker();
    } else {
      nextData(ShoppingCartActivity.class, null, true);
    }
  }

  /**
   * Re-queries with the current search text and sorts by name. It does nothing before the adapter
   * exists.
   */
  private void searchProduct() {
    if (productsAdapter != null) {
      productRealms = getProductByCategory();
      productsAdapter.updateData(productRealms.sort("name"));
    }
  }

  /**
   * Resolves a code to a product and adds it to the selection or raises its quantity. Clearing the
   * field first fires the TextWatcher with empty text, which restores the full list.
   */
  private void getFilterCodeProduct(String code) {
    searchView.setText("");
    // Single-element out-parameter passed to the presenter; a value of -1 after the call is
    // reported as a product without a price list.
    int[] typePrice = new int[1];
    Product productFinal = productPresenter.getProductCode(code, realm, typePrice);
    if (productFinal != null) {
      // The price comes from the user's default price list; a zero or negative price blocks adding
      // the product.
      float price = StringUtils.priceDefault(productFinal, this.user.getPriceDefault().getId());
      float stock = productFinal.getStock();
      Log.d("Stock: ",stock + "");

      // Stock below 1 is rejected, so a product with stock 0.5 cannot be added.
      if (stock < 1) {
        searchView.setText("");
        img_clear.setVisibility(View.GONE);
        showMessage("El producto no cuenta con stock");
      } else if (price > 0) {
        // A product not yet selected enters with quantity 1. The session is re-read before its
        // product list is replaced, so other session fields stay current.
        if (!productsAdapter.isSelect(productFinal.getId())) {
          productFinal.setQuantity(1f);
          productsAdapter.arraySelectList.add(productFinal);
          user = new PreferencesHelper().getUserSession(getActivity());
          user.setProductList(productsAdapter.arraySelectList);
          new PreferencesHelper().saveUserSession(getActivity(), user);
          Toast.makeText(getActivity(), getString(R.string.product_add), Toast.LENGTH_SHORT).show();
          productsAdapter.notifyDataSetChanged();
        } else {
          int position = productsAdapter.getProductPositionForId(productFinal.getId());
          Product product = productsAdapter.arraySelectList.get(position);
          // && binds tighter than ||, so type 2 products always increment, while type 1 products
          // increment only while quantity is below the truncated stock. Example: stock 3.7 and
          // quantity 3 give 3 < 3, which is false, so the stock message is shown.
          if ((product.getQuantity() < (int) product.getStock()) && product.getType() == 1
              || product.getType() == 2) {
            product.setQuantity(product.getQuantity() + 1);
            user = new PreferencesHelper().getUserSession(getActivity());
            user.setProductList(productsAdapter.arraySelectList);
            new PreferencesHelper().saveUserSession(getActivity(), user);
            Toast.makeText(getActivity(), "Producto sumado", Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(getActivity(), getString(R.string.stock_no_enabled), Toast.LENGTH_SHORT)
                .show();
          }
        }
      } else {
        searchView.setText("");
        img_clear.setVisibility(View.GONE);
        showMessage(getString(R.string.product_no_price));
      }
    } else {
      searchView.setText("");
      img_clear.setVisibility(View.GONE);
      if (typePrice[0] == -1) {
        showMessage("El producto no tiene asignado una lista de precios");
      } else {
        showMessage(getString(R.string.codebar_invalid));
      }
    }
  }

  /**
   * Clears the search, keeps focus for the next scan, and restores the unfiltered list.
   */
  @OnClick(R.id.img_clear) public void handleClear() {
    searchView.setText("");
    searchView.requestFocus();
    img_clear.setVisibility(View.GONE);
    searchProduct();
  }

  private void setHideKeyboard() {
    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
  }

  /**
   * Creates and attaches the presenter only once, refreshes the local list, then asks the server
   * for price lists and products. It runs on every resume, on pull-to-refresh and after a product
   * is created.
   */
  private void loadData() {
    if (productPresenter == null) {
      productPresenter = new ProductWarehousePresenter();
      productPresenter.attachedView(this);
    }
    loadProduct();
    user = new PreferencesHelper().getUserSession(getActivity());
    productPresenter.getPriceListNew(user.getTokenDevice());
    // The spinner adapter and listener are rebuilt on each call; the positions follow
    // R.array.arrayOrder.
    ArrayAdapter<CharSequence> adapter =
        ArrayAdapter.createFromResource(getActivity(), R.array.arrayOrder , android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spnOrder.setAdapter(adapter);
    date_sync = new PreferencesHelper().getDateSync(getActivity());
    Log.v(TAG, "sat " + date_sync);
    String today = StringUtils.getDateTodayWithHour();
    // No stored sync date means a full product sync stamped with the current date and time;
    // otherwise an update request is sent with today's date and time.
    if (date_sync.equals("")) {
      productPresenter.getLisProductWarehouseSync(user.getTokenDevice(), realm, getActivity(),
          StringUtils.getDateTodayWithHour());
    } else {
      productPresenter.getLisProductWarehouseUpdated(user.getTokenDevice(), today, realm, getActivity());
    }
    // Position 0 sorts by name, 2 by stock descending, 3 by price ascending and 4 by price
    // descending; position 1 only logs. When productRealms is null, a fresh stock-filtered query
    // is sorted instead.
    spnOrder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
        if(productsAdapter == null){return;}
        RealmQuery<ProductRealm> filterstock;
        if(user.getFlagMinStock() == IS_FLAG_MIN_STOCK){
          // todos los productos (solo stock mayor o igual a 0)
          filterstock = realm.where(ProductRealm.class).isNotEmpty("priceList").greaterThanOrEqualTo("stockd", 0.0F);
        }else{
          // todos los productos (solo con stock)
          filterstock = realm.where(ProductRealm.class).isNotEmpty("priceList").greaterThan("stockd", 0.0F);
        }
        switch (pos) {
          case 0:
            if (productRealms != null){
              productsAdapter.updateData(productRealms.sort("name"));
            } else {
              RealmResults<ProductRealm> ordenar = filterstock.findAllAsync().sort("name");
              productsAdapter.updateData(ordenar);
            }
            Log.v(TAG, "Ordenar");
            break;
          case 1:
            Log.v(TAG, "Nuevos");
            break;
          case 2:
            if (productRealms != null){
              productsAdapter.updateData(productRealms.sort("stockd", Sort.DESCENDING));
            } else {
              RealmResults<ProductRealm> stock = filterstock.findAllAsync().sort("stockd", Sort.DESCENDING);
              productsAdapter.updateData(stock);
            }
            Log.v(TAG, "Stock");
            break;
          case 3:
            if (productRealms != null){
              productsAdapter.updateData(productRealms.sort("price", Sort.ASCENDING));
            } else {
              RealmResults<ProductRealm> ordenar = filterstock.findAllAsync().sort("price", Sort.ASCENDING);
              productsAdapter.updateData(ordenar);
            }
            Log.v(TAG, "De menor a mayor precio");
            break;
          case 4:
            if (productRealms != null){
              productsAdapter.updateData(productRealms.sort("price", Sort.DESCENDING));
            } else {
              RealmResults<ProductRealm> ordenar = filterstock.findAllAsync().sort("price", Sort.DESCENDING);
              productsAdapter.updateData(ordenar);
            }
            Log.v(TAG, "De mayor a menor precio");
            break;
        }
        productsAdapter.notifyDataSetChanged();
      }

      @Override public void onNothingSelected(AdapterView<?> arg0) {

      }
    });
  }

  /**
   * Re-runs the filtered query and pushes it to the adapter, then stops the swipe-refresh
   * indicator. Any exception is printed and swallowed.
   */
  private void loadProduct() {
    try {
      productRealms = getProductByCategory();
      user = new PreferencesHelper().getUserSession(getContext());
      if (productRealms != null && productsAdapter != null) {
        productsAdapter.updateData(productRealms.sort("name"));
      }
      refreshLayout.setRefreshing(false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the visible product set with asynchronous Realm queries. The search text is uppercased;
   * code and name match case-insensitively, while autoBarcode matches case-sensitively against the
   * uppercased text. It returns null when there are no categories and no user.
   */
  private RealmResults<ProductRealm> getProductByCategory() {
    String text;
    if (searchView.getText().length() > 0) {
      text = searchView.getText().toString().toUpperCase();
    } else {
      text = "";
    }

    RealmResults<ProductRealm> productFilt = null;
    // With categories, only the first category's id goes into the query, combined with the stock
    // rule chosen by the min-stock flag.
    if (categories.size() > 0) {
      String[] filterId;
      Integer[] categoryId = new Integer[categories.size()];
      for (int i = 0; i < categories.size(); i++) {
        categoryId[i] = categories.get(i).getId();
      }
      RealmQuery<ProductRealm> filterstock;
      if(user.getFlagMinStock() == IS_FLAG_MIN_STOCK){
        filterstock = realm.where(ProductRealm.class).equalTo("categoryId", categoryId[0]).isNotEmpty("priceList").greaterThanOrEqualTo("stockd", 0.0F);
      }else{
        filterstock = realm.where(ProductRealm.class).equalTo("categoryId", categoryId[0]).isNotEmpty("priceList").greaterThan("stockd", 0.0F);
      }
      productFilt = filterstock.findAllAsync();
      productFilt = productFilt.where()
          .beginGroup()
          .contains("code", text, Case.INSENSITIVE)
          .or()
          .contains("autoBarcode", text)
          .or()
          .contains("name", text, Case.INSENSITIVE)
          .endGroup()
          .findAllAsync();
      // Filters sharing a feature id are ORed through in(), and successive groups narrow the
      // results. Example: colour {red, blue} plus size {M} keeps products with red or blue and
      // also M.
      if (filters != null && filters.size() > 0) {
        // group the selected features by feature id; each group narrows the results
        HashMap<String, List<CategoryProduct.ItemFeature>> featureProduct = new HashMap<>();
        for (CategoryProduct.ItemFeature itemFeature : filters) {
          if (!featureProduct.containsKey(itemFeature.getFeatureId())) {
            List<CategoryProduct.ItemFeature> list = new ArrayList<>();
            list.add(itemFeature);
            featureProduct.put(itemFeature.getFeatureId(), list);
          } else {
            List<CategoryProduct.ItemFeature> list = featureProduct.get(itemFeature.getFeatureId());
            list.add(itemFeature);
          }
        }
        for (Map.Entry<String, List<CategoryProduct.ItemFeature>> map : featureProduct.entrySet()) {
          List<String> listId = new ArrayList<>();
          for (CategoryProduct.ItemFeature itemFea : map.getValue()) {
            listId.add(itemFea.getId());
          }
          filterId = getStringFilter(listId);
          productFilt = productFilt.where()
              .in("features.code", filterId, Case.INSENSITIVE)
              .findAllAsync();
        }
      }
    } else {
      // Without categories, the min-stock flag keeps every product that has a price list;
      // otherwise only products of type 1 or 2 are kept, with no stock condition.
      if (user != null) {
        RealmQuery<ProductRealm> filterstock;
        if(user.getFlagMinStock() == IS_FLAG_MIN_STOCK){
          filterstock = realm.where(ProductRealm.class).isNotEmpty("priceList");
          productFilt = filterstock.findAllAsync();
        }else{
          Integer[] i = {2, 1};
          filterstock = realm.where(ProductRealm.class).isNotEmpty("priceList").in("type", i);
          productFilt = filterstock.findAllAsync();
        }

        productFilt = productFilt.where()
            .beginGroup()
            .contains("code", text, Case.INSENSITIVE)
            .or()
            .contains("autoBarcode", text)
            .or()
            .contains("name", text, Case.INSENSITIVE)
            .endGroup()
            .findAllAsync();
      }
    }
    return productFilt;
  }

  /**
   * Copies the ids into an array because Realm's in() takes an array of values.
   */
  private String[] getStringFilter(List<String> listId) {
    String[] ids = new String[listId.size()];
    for (int i = 0; i < listId.size(); i++) {
      ids[i] = listId.get(i);
    }
    return ids;
  }

  /**
   * The host activity must implement OnDashboardListener, otherwise attaching throws; it is used
   * for the drawer, loading and sync indicators.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof OnDashboardListener) {
      mListener = (OnDashboardListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  @Override public void showLoading() {
    if (mListener != null) {
      mListener.showLoading();
    }
  }

  @Override public void hideLoading() {
    if (mListener != null) {
      mListener.hideLoading();
    }
  }

  /**
   * Skips the toast when the fragment is detached or its activity is finishing, since presenter
   * callbacks can arrive late.
   */
  @Override public void showMessage(String message) {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }
    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
  }

  /**
   * Called after a product sync, so the grid is re-queried from the updated Realm.
   */
  @Override public void productListSuccess(Object object) {
    loadProduct();
  }

  /**
   * Reloads and syncs so the new product appears, then clears every form field and hides the
   * creation panel.
   */
  @Override public void createProductSuccess(Object object) {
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

  @Override public void productAdded(Object object) {

  }

  @Override public void productListError(Object obj) {

  }

  @Override public void calculateSizeProductCar(List<Product> list) {
  }

  /**
   * Opens the product detail screen with the selected product and the price lists loaded so far.
   */
  @Override public void itemSelect(Object object) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("PRICE_LIST", money);
    bundle.putSerializable("PRODUCT_DETAIL", (Product) object);
    nextData(DetailProductActivity.class, bundle, true);
  }

  @Override public void loadDataSync() {
    if (mListener != null) {
      mListener.showLoadingSync();
    }
  }

  @Override public void hideLoadSync() {
    if (mListener != null) {
      mListener.showHideSync();
    }
  }

  @Override public void openCashSuccess() {

  }

  /**
   * The presenter delivers the price lists as an untyped object, cast here to the list passed on
   * to other screens.
   */
  @Override public void getPriceListNewSuccessful(Object object) {
    money = (ArrayList<MoneyEntity>) object;
  }

  @Override public void getPriceListNewUnsuccessful(Object object) {

  }

  @Override public void logoutSession() {
    logoutSessionToken(LoginActivity.class, user);
  }

  @Override public void onAcceptDialog(int btn) {
    dialog.dismiss();
  }

  @Override public void onCancelDialog(int btn) {
    dialog.dismiss();
  }

  /**
   * With camera permission granted it opens the scanner with the price lists; otherwise it
   * requests permission, and the result handler calls this method again when permission is
   * granted.
   */
  private void initCameraScanner() {
    if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA)
        == PackageManager.PERMISSION_GRANTED) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("PRICE_LIST", money);
      nextData(ScannerActivity.class, bundle, true);
    } else {
      activeCamera();
    }
  }

  private void activeCamera() {
    requestPermissions(new String[]{android.Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case CAMERA_PERMISSION_REQUEST:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          initCameraScanner();
        } else {
          showMessage(getString(R.string.permission_denegate));
        }
        break;
    }
  }

  /**
   * Tapping the connected or disconnected banner hides it.
   */
  @OnClick(R.id.llaConnected) public void handleConnected() {
    llaConnected.setVisibility(View.GONE);
  }

  @OnClick(R.id.llaDisconnected) public void handleDisconnected() {
    llaDisconnected.setVisibility(View.GONE);
  }

  /**
   * Pull-to-refresh runs the whole loadData sequence; loadProduct stops the indicator.
   */
  @Override
  public void onRefresh() {
    loadData();
  }

  /**
   * Checks the fields in form order and reports only the first empty one. Stock also rejects a
   * lone "."; quantity is optional and defaults to "0" in the create handler.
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
    } else if (eteStock.getText().toString().equals("")
        || eteStock.getText().toString().trim().equals(".")) {
      Toast.makeText(getActivity(), "Ingrese stock", Toast.LENGTH_SHORT).show();
      return false;
    }
    return true;
  }
  /**
   * Cancels pending presenter requests; the presenter is non-null here because onResume's loadData
   * has already created it.
   */
  @Override
  public void onPause() {
    super.onPause();
    productPresenter.cancelRequest();
  }

  /**
   * Connectivity changes are received but produce no effect.
   */
  @Override
  public void onNetworkConnectionChanged(boolean isConnected) {

  }
}
