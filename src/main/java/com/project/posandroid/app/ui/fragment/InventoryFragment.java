/*
 * Builds the stock list for one of two modes, a full stock count or an entry of received products,
 * and sends it to the server. Codes typed into the search field, or a product list passed in the
 * arguments, are matched against the local Realm catalogue. Each match becomes a ProdInvRealm row
 * tagged 1 for stock count or 2 for entry, or adds one unit to an existing row. A live
 * RealmResults query over this mode's rows drives the RecyclerView adapter, and its observer
 * refreshes the item and unit totals. Saving builds an InventoryRaw or EntryProductsRaw payload
 * that InventoryPresenter sends, and success or error comes back through the InventoryView
 * callbacks.
 */
package com.project.posandroid.app.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.ScannerInventoryActivity;
import com.project.posandroid.app.ui.adapter.ProductInventoryAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.model.ProdInvRealm;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.rest.entity.raw.EntryProductsRaw;
import com.project.posandroid.data.rest.entity.raw.InventoryRaw;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.InventoryPresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.view.InventoryView;
import com.project.posandroid.view.OnDashboardListener;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class InventoryFragment extends BaseFragment implements NetworkChangeReceiver.receiverListener, InventoryView, CustomDialog.OnDialogInventory {

    /**
     * Request code passed to requestPermissions when the camera permission is not yet granted.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 231;
    /**
     * Realm opened in onCreate for the session user's id and warehouse, shared by every query here
     * and closed in onDestroy.
     */
    private Realm realm;
    /**
     * Created in initUI and again on each confirmed send, and detached in onDestroy.
     */
    private InventoryPresenter presenter;
    /**
     * Host activity, set in onAttach, which opens the drawer and shows or hides the loading state.
     */
    private OnDashboardListener mListener;

    @BindView(R.id.container)
    RelativeLayout llaContainer;

    @BindView(R.id.llaConnected)
    View llaConnected;

    @BindView(R.id.llaDisconnected)
    View llaDisconnected;

    @BindView(R.id.llaOpenDrawer)
    View llaOpenDrawer;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.tviSizeProduct)
    TextView tviSizeProduct;

    @BindView(R.id.rviProduct)
    RecyclerView rviProduct;

    @BindView(R.id.eteSearch)
    AutoCompleteTextView searchView;

    @BindView(R.id.iviCar)
    View mButtonSave;

    @BindView(R.id.iviClearCar)
    View mClearData;

    @BindView(R.id.carContainer)
    View carContainer;

    @BindView(R.id.llaBack)
    View llaBack;

    @BindView(R.id.tviTotalProduct)
    TextView tviTotalProduct;

    @BindView(R.id.tviMessage)
    View mMessage;

    @BindView(R.id.llaBarProduct)
    View llaBarProduct;

    @BindView(R.id.llaEntryProducts)
    View llaEntryProducts;

    @BindView(R.id.iviScanner)
    View iviScanner;

    @BindView(R.id.tviMessageBrand)
    View tviMessageBrand;

    private ProductInventoryAdapter mAdapter;
    /**
     * Starts as the enum ordinal from the arguments, where 1 is Inventory. onTypeInventory
     * replaces it with the type picked in the dialog, and this value is passed to sendInventory
     * and to the scanner screen.
     */
    private int type = 1;
    private Bundle bundle;
    /**
     * Equals 1 only when the arguments carry a product list to add on start.
     */
    private int addProduct;
    private ArrayList<Product> productos;
    private TypeInventory mTypeInventory;
    /**
     * Static running total of units scanned. Every instance shares it. Each hit adds 1, clearing
     * or a successful send sets it to 0, and initAdapter resets it from the stored rows.
     */
    public static float count;

    /**
     * Stores only the ordinal, which onCreate maps back with values(), so reordering the enum
     * constants would change which mode a stored argument selects.
     */
    public static InventoryFragment newInstance(TypeInventory mTypeInventory) {
        Bundle args = new Bundle();
        args.putInt("INVENTORY_TYPE", mTypeInventory.ordinal());

        InventoryFragment fragment = new InventoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            type = bundle.getInt("INVENTORY_TYPE");
            // Ordinal 0 is EntryProducts and 1 is Inventory. This numbering differs from the 1 or
            // 2 tag stored in typeInv.
            mTypeInventory = TypeInventory.values()[type];
            addProduct = bundle.getInt("ADD_PRODUCT");
            // The list is only read when ADD_PRODUCT is 1. It is added later, in
            // onActivityCreated, because the adapter and views must exist first.
            if (addProduct == 1) productos = (ArrayList<Product>) bundle.getSerializable("ARRAY_LIST_PRODUCTS");
        }
        User userSession = new PreferencesHelper().getUserSession(getContext());
        // Each user and warehouse pair gets its own Realm configuration, so rows from another user
        // or warehouse are not seen.
        realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(userSession.getId(),
                userSession.getIdWarehouse()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inventory, container, false);
        ButterKnife.bind(this, view);
        // When the activity is finishing, the view is returned without an adapter, so no queries
        // are started.
        if (getActivity().isFinishing()) return view;

        initAdapter();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();

        // Runs after initUI so that searchView and the adapter already exist when
        // searchProductComplete writes rows and clears the field.
        if (addProduct == 1) addInventoryProduct(productos);
    }

    /**
     * Each product goes through searchProductComplete one at a time, so a product listed twice
     * ends up as one row with stock 2.
     */
    public void addInventoryProduct(ArrayList<Product> products) {
        for (Product product : products) {
            searchProductComplete(product);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Change listeners are removed before closing, because the adapter's live results belong
        // to this Realm.
        if (realm != null) {
            realm.removeAllChangeListeners();
            realm.close();
        }
        if (presenter != null) presenter.detachView();
    }

    private void initUI() {
        initStatusBarTranslucent();

        PreferencesHelper preferencesHelper = new PreferencesHelper();
        User user = preferencesHelper.getUserSession(getContext());
        presenter = new InventoryPresenter();
        presenter.attachedView(this);

        // Only reads here. Copying the results to unmanaged objects lets the dropdown list outlive
        // the transaction, and ArrayAdapter shows and filters each item by its toString.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<ProductRealm> realmResults = realm.where(ProductRealm.class).findAll();
                List<ProductRealm> fusesDeleted = realm.copyFromRealm(realmResults);

                ArrayAdapter<ProductRealm> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, fusesDeleted);
                searchView.setAdapter(adapter);
            }
        });

        llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.openDrawer();
            }
        });

        searchView.requestFocus();
        Log.v("InventoryFragment","valor : " + searchView.getText().toString());
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED has the value 0, which is also what a hardware Enter key
                // reports. Returning true consumes the key even when the field is empty, in which
                // case no search runs.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    if (!searchView.getText().toString().isEmpty()) searchProductEntry(searchView.getText().toString());
                    return true;
                }
                return false;
            }
        });

        mButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In stock-count mode a dialog asks for the inventory type first, and
                // onTypeInventory then calls createInventory. Entry mode goes straight to the
                // confirmation.
                if (mTypeInventory == TypeInventory.Inventory) createDialogTypeInventory();
                else createInventory();
            }
        });

        iviScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCameraScanner();
            }
        });

        mClearData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog customDialog = new CustomDialog(new CustomDialog.OnDialogListener() {
                    @Override
                    public void onAcceptDialog(int type) {
                        // deleteAllInventory clears only this mode's rows through the adapter's
                        // results. The transaction below then deletes the remaining rows of this
                        // mode only, leaving the other mode's list untouched.
                        deleteAllInventory();
                        // The shared total resets together with the rows, so showListView then
                        // shows 0 units.
                        count = 0;
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.where(ProdInvRealm.class)
                                        .equalTo("typeInv", mTypeInventory == TypeInventory.Inventory ? 1 : 2)
                                        .findAll().deleteAllFromRealm();
                            }
                        });
                        showListView();
                    }

                    @Override
                    public void onCancelDialog(int type) {

                    }
                });
                // The warning text depends on the mode, so the user knows which list is about to
                // be cleared.
                String message = mTypeInventory == TypeInventory.Inventory ? getString(R.string.new_inventary) : getString(R.string.new_enter_inventary);
                customDialog.createCustomDialog(getString(R.string.inventary_advertencia),
                        message, getContext(), 0, true, true).show();
            }
        });
    }

    private void createDialogTypeInventory() {
        CustomDialog.createTypeInventory(getActivity(), this).show();
    }

    /**
     * Refuses to send an empty list. Otherwise it asks for confirmation and builds the payload
     * inside onAcceptDialog, reading the adapter's rows at the moment of acceptance.
     */
    private void createInventory() {
        if (mAdapter.getItemCount() == 0) {
            showMessage(getString(R.string.enter_products_inventary));
        } else {
            CustomDialog customDialog = new CustomDialog(new CustomDialog.OnDialogListener() {
                @Override
                public void onAcceptDialog(int type) {
                    PreferencesHelper preferences = new PreferencesHelper();
                    User user = preferences.getUserSession(getContext());
                    String tokenDevice = user.getTokenDevice();
                    // Replaces the presenter created in initUI with a new one attached to this
                    // fragment, so success and error reach this view.
                    presenter = new InventoryPresenter();
                    presenter.attachedView(InventoryFragment.this);
                    if (mTypeInventory == TypeInventory.EntryProducts) {
                        EntryProductsRaw entryProductsRaw = new EntryProductsRaw();
                        entryProductsRaw.setWarehouseId(user.getIdWarehouse());
                        List<ProdInvRealm> data = mAdapter.getData();
                        // The array is sized from the live result list, and i fills it in the
                        // list's order, oldest timeMillis first.
                        EntryProductsRaw.Item[] itemsEntryProducts = new EntryProductsRaw.Item[data.size()];
                        int i = 0;
                        for (ProdInvRealm prodInvRealm: data){
                            EntryProductsRaw.Item detailEntryProduct = new EntryProductsRaw.Item();
                            detailEntryProduct.setProductId(prodInvRealm.getId());
                            // For an entry, the counted stock is sent as the quantity received.
                            detailEntryProduct.setStock(prodInvRealm.getStock());
                            itemsEntryProducts[i] = detailEntryProduct;
                            i++;
                        }
                        entryProductsRaw.setItems(itemsEntryProducts);

                        // With no connection only a toast is shown. The rows stay stored, so the
                        // user can send again later.
                        if (InternetConnection.checkInternetConnection(getContext())) {
                            presenter.registerEntryProducts(entryProductsRaw, tokenDevice);
                        } else {
                            Toast.makeText(getContext(), getString(R.string.message_no_conexion), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        InventoryRaw inventaryRaw = new InventoryRaw();
                        inventaryRaw.setWarehouseId(user.getIdWarehouse());
                        // The responsible field takes an array. Only the session user's name is
                        // put in it.
                        inventaryRaw.setResponsible(new String[]{user.getName()});

                        List<ProdInvRealm> data = mAdapter.getData();
                        InventoryRaw.Item[] detailInventary = new InventoryRaw.Item[data.size()];
                        int i = 0;
                        for (ProdInvRealm prodInvRealm: data){
                            InventoryRaw.Item detail = new InventoryRaw.Item();
                            detail.setProductId(prodInvRealm.getId());
                            // The counted quantity is sent as the computed value for each product.
                            detail.setComputed(prodInvRealm.getStock());
                            detailInventary[i] = detail;
                            i++;
                        }
                        inventaryRaw.setDetails(detailInventary);

                        TimeZone timeZone = TimeZone.getTimeZone("UTC");
                        // Minute precision with a literal Z suffix. Because the zone is set to
                        // UTC, a local time that is 14:05 UTC is written as ...T14:05Z.
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
                        dateFormat.setTimeZone(timeZone);
                        inventaryRaw.setInventoryDate(dateFormat.format(new Date()));

                        if (InternetConnection.checkInternetConnection(getContext())) {
                            // Passes this.type, which the type dialog may have changed, and not
                            // the enum mode.
                            presenter.sendInventory(inventaryRaw, tokenDevice, InventoryFragment.this.type);
                        } else {
                            Toast.makeText(getContext(), getString(R.string.message_no_conexion), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onCancelDialog(int type) {

                }
            });
            String message = getString((mTypeInventory == TypeInventory.Inventory) ? R.string.send_inventary : R.string.enter_inventary);
            customDialog.createCustomDialog(getString(R.string.inventary_advertencia),
                    message, getContext(), 0, true, true).show();
        }
    }

    /**
     * Called after every change. With 3 rows whose stocks total 7, it shows "3 artículos" and 7
     * after rounding the float total. With zero rows, the empty message replaces the list.
     */
    private void showListView() {
        tviSizeProduct.setText(mAdapter.getItemCount() + " artículos");
        tviTotalProduct.setText(String.valueOf(Math.round(count)));
        if (mAdapter.getItemCount() == 0) {
            mMessage.setVisibility(View.VISIBLE);
            rviProduct.setVisibility(View.GONE);
        } else {
            mMessage.setVisibility(View.GONE);
            rviProduct.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First looks for an existing row of this mode that matches the barcode, the exact name, or
     * the code ignoring case. A match gets one more unit and a new timestamp. Otherwise it looks
     * up the catalogue and creates a row with stock 1. It runs synchronously on the calling
     * thread.
     */
    private void searchProductEntry(final String param) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ProdInvRealm prodInvRealm = realm.where(ProdInvRealm.class)
                        .beginGroup()
                        .equalTo("autoBarcode", param)
                        .or()
                        .equalTo("name", param)
                        .or()
                        .equalTo("code", param, Case.INSENSITIVE)
                        .endGroup()
                        .equalTo("typeInv", mTypeInventory == TypeInventory.Inventory ? 1 : 2)
                        .findFirst();

                if (prodInvRealm != null) {
                    prodInvRealm.setStock(prodInvRealm.getStock() + 1);
                    count++;
                    // Refreshing timeMillis moves the row to the end of the ascending sort, so the
                    // reversed list shows it on top.
                    prodInvRealm.setTimeMillis(System.currentTimeMillis());
                } else {
                    // This catalogue lookup compares the code with case, unlike the row lookup
                    // above, and only accepts products whose type is 1.
                    ProductRealm productRealm = realm.where(ProductRealm.class)
                            .beginGroup()
                            .equalTo("autoBarcode", param)
                            .or()
                            .equalTo("code", param)
                            .or()
                            .equalTo("name", param)
                            .endGroup()
                            .equalTo("type", 1)
                            .findFirst();

                    if (productRealm != null) {
                        ProdInvRealm productIn = new ProdInvRealm();
                        // The key combines the barcode with the mode tag 1 or 2, so a product
                        // counted in both modes gets separate keys.
                        productIn.setKey(productRealm.getAutoBarcode() + (mTypeInventory == TypeInventory.Inventory ? 1 : 2));
                        productIn.setId(productRealm.getId());
                        productIn.setAutoBarcode(productRealm.getAutoBarcode());
                        productIn.setCode(productRealm.getCode());
                        productIn.setName(productRealm.getName());
                        productIn.setStock(1f);
                        count++;
                        productIn.setUrlImage(productRealm.getUrlImage());
                        productIn.setTypeInv(mTypeInventory == TypeInventory.Inventory ? 1 : 2);
                        productIn.setTimeMillis(System.currentTimeMillis());

                        // copyToRealmOrUpdate writes the row into Realm, and the live results then
                        // notify the adapter.
                        realm.copyToRealmOrUpdate(productIn);
                    } else {
                        // The Toast is posted with runOnUiThread, so it is shown from the UI
                        // thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), getString(R.string.no_product_inventary), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });

        // Runs after the transaction has committed, so the totals include this scan. The field is
        // then cleared for the next code.
        showListView();
        searchView.setText("");
    }

    /**
     * Same flow as searchProductEntry, but it matches both barcode and code against the product's
     * barcode and creates the row from the given Product, including its brand id, without a
     * catalogue lookup.
     */
    private void searchProductComplete(final Product param) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ProdInvRealm prodInvRealm = realm.where(ProdInvRealm.class)
                        .beginGroup()
                        .equalTo("autoBarcode", param.getAutoBarcode())
                        .or()
                        .equalTo("code", param.getAutoBarcode(), Case.INSENSITIVE)
                        .endGroup()
                        .equalTo("typeInv", mTypeInventory == TypeInventory.Inventory ? 1 : 2)
                        .findFirst();

                if (prodInvRealm != null) {
                    prodInvRealm.setStock(prodInvRealm.getStock() + 1);
                    count++;
                    prodInvRealm.setTimeMillis(System.currentTimeMillis());
                } else {
                    if (param != null) {
                        ProdInvRealm productIn = new ProdInvRealm();
                        productIn.setKey(param.getAutoBarcode() + (mTypeInventory == TypeInventory.Inventory ? 1 : 2));
                        productIn.setId(param.getId());
                        productIn.setAutoBarcode(param.getAutoBarcode());
                        productIn.setBrandId(param.getBrandId());
                        productIn.setCode(param.getCode());
                        productIn.setName(param.getName());
                        productIn.setStock(1f);
                        count++;
                        productIn.setUrlImage(param.getUrlImage());
                        productIn.setTypeInv(mTypeInventory == TypeInventory.Inventory ? 1 : 2);
                        productIn.setTimeMillis(System.currentTimeMillis());

                        realm.copyToRealmOrUpdate(productIn);
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), getString(R.string.no_product_inventary), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });

        showListView();
        searchView.setText("");
    }

    private void initAdapter() {
        // Live query for this mode's rows, oldest first. The adapter keeps this result and writes
        // through the same Realm.
        RealmResults<ProdInvRealm> data = realm.where(ProdInvRealm.class)
                .equalTo("typeInv", mTypeInventory == TypeInventory.Inventory ? 1 : 2)
                .findAllSortedAsync("timeMillis", Sort.ASCENDING);
        mAdapter = new ProductInventoryAdapter(data, getContext(), realm);
        rviProduct.setAdapter(mAdapter);

        // load() blocks until the async query has finished, so sum() below reads real data and
        // does not start from an empty total.
        data.load();
        count = data.sum("stockd").intValue();

        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Position count minus one is the newest row, and the reversed layout draws it at
                // the top, so this keeps the latest scan in view.
                rviProduct.scrollToPosition(mAdapter.getItemCount() - 1);
                showListView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                rviProduct.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                showListView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                showListView();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // With reverse layout and stack from end together, the last item of the ascending list,
        // the most recent scan, appears first at the top.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        rviProduct.setLayoutManager(layoutManager);

        // The title comes from the mode, and toUpperCase uses the default locale.
        mTitle.setText(getString(mTypeInventory == TypeInventory.Inventory ? R.string.inventary : R.string.enter_inventaries).toUpperCase());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers as the connectivity listener each time the fragment resumes, so network
        // changes reach onNetworkConnectionChanged.
        MainApplication.getInstance().setConnectivityListener(this);
        if (!InternetConnection.checkInternetConnection(getActivity())) {
            isDisconnected();
        } else if (llaDisconnected.getVisibility() == View.VISIBLE) {
            onNetworkConnectionChanged(true);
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

    /**
     * Tapping a banner only hides it. A later network change can show it again.
     */
    @OnClick(R.id.llaConnected)
    public void handleConnected() {
        llaConnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.llaDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnDashboardListener, otherwise attaching throws and the fragment
        // cannot be shown.
        if (context instanceof OnDashboardListener) {
            mListener = (OnDashboardListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Puts focus on the search field and hides the soft keyboard, so input can go to the field
     * without the keyboard covering the list.
     */
    public void setFocusHeader() {
        searchView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    @Override
    public void showLoading() {
        if (mListener != null) mListener.showLoading();
    }

    @Override
    public void hideLoading() {
        if (mListener != null) mListener.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void success(Object mObject) {
        showMessage(getString(R.string.success_inventary));
        count = 0;
        deleteAllInventory();
        showListView();
    }

    /**
     * Deletes exactly the rows in the adapter's live results, meaning this mode's rows. It must be
     * called on the thread that owns this Realm.
     */
    private void deleteAllInventory() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                mAdapter.getData().deleteAllFromRealm();
            }
        });
    }

    @Override
    public void error(Object object) {
        if (object == null) {
            tviMessageBrand.setVisibility(View.VISIBLE);
            llaBarProduct.setVisibility(View.GONE);
            llaEntryProducts.setVisibility(View.GONE);
            mButtonSave.setEnabled(false);
            mClearData.setVisibility(View.GONE);
            searchView.setEnabled(false);
        }
    }

    /**
     * The declared order fixes the ordinals that newInstance and onCreate pass through the
     * arguments.
     */
    public enum TypeInventory{
        EntryProducts,
        Inventory;
    }

    @Override
    public void onTypeInventory(int type) {
        this.type = type;
        createInventory();
    }

    private void initCameraScanner() {
        // With the permission granted, it opens the scanner screen and passes the current type.
        // Otherwise it only asks for the camera permission.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            bundle = new Bundle();
            bundle.putInt("INVENTORY_TYPE", type);
            nextData(ScannerInventoryActivity.class, bundle, true);
        } else activeCamera();
    }

    private void activeCamera() {
        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
    }
}
