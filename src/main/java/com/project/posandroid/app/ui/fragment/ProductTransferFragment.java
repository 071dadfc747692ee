/*
 * Screen for picking products with stock to transfer out of the user's warehouse. onCreateView
 * opens a Realm for the session's user and warehouse and binds views. initUI then empties the
 * saved selection and creates the adapter and presenter, which onResume and pull-to-refresh use to
 * request a product sync. productSyncSuccess runs loadProduct, which queries Realm asynchronously
 * and refills the adapter whenever the results change. Typing filters the in-memory list, and Done
 * or Enter adds the first match to the selection, which onClickRow saves back into the user
 * session. The transfer button sends the selection to a summary activity, and a finished result
 * clears everything.
 */
package com.project.posandroid.app.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.FilterProductActivity;
import com.project.posandroid.app.ui.activity.ScannerActivity;
import com.project.posandroid.app.ui.activity.TransferProductResumeActivity;
import com.project.posandroid.app.ui.adapter.NewProductTransferAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.mapper.ProductEntityMapper;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.ProductTransferPresenter;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.OnDashboardListener;
import com.project.posandroid.view.ProductTransferView;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductTransferFragment extends BaseFragment
        implements NewProductTransferAdapter.OnChangeBadge
        , NewProductTransferAdapter.OnSelectProductTransfer, ProductTransferView {

    /**
     * Filled by ButterKnife.bind in onCreateView. These fields are null before that call, so
     * nothing that touches them may run earlier.
     */
    @BindView(R.id.llaOpenDrawer) View llaOpenDrawer;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.tviProductCar) TextView mTxtBadge;
    @BindView(R.id.eteSearchProduct) EditText mSearchField;
    @BindView(R.id.spinner) Spinner mOrderSpinner;
    @BindView(R.id.ptf_count_products) TextView mCountProduct;
    @BindView(R.id.message_not_selected) TextView mMessageNotSelected;
    @BindView(R.id.iviScanner) ImageView iviScanner;
    @BindView(R.id.tviSizeTransfer) TextView tviSizeTransfer;
    @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;

    /**
     * Request code used to recognise this fragment's camera permission answer in
     * onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 231;

    private OnDashboardListener mListener;

    private ProductTransferPresenter presenter;
    private NewProductTransferAdapter adapter;
    private Realm realm;

    /**
     * productList holds every product from the latest Realm load. productFilterList is the subset
     * matching the search text, and it is handed to the adapter while the user types.
     */
    private List<Product> productList = new ArrayList<>();
    private List<Product> productFilterList = new ArrayList<>();
    private User user;
    /**
     * Kept so its change listeners can be removed before a new query replaces it. Otherwise an old
     * listener would keep overwriting the adapter.
     */
    private RealmResults<ProductRealm> realmResults;

    public static ProductTransferFragment newInstance() {
        return new ProductTransferFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The session is read from the container's context, so this relies on a non-null
        // container.
        user = new PreferencesHelper().getUserSession(container.getContext());
        // Opened only when absent or closed, so a view recreated under the same fragment reuses
        // the Realm that onDestroy will close.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(),
                    user.getIdWarehouse()));
        }
        View view = inflater.inflate(R.layout.fragment_transfer_product, container, false);
        // Binds the @BindView fields and @OnClick methods. initUI, reached from onActivityCreated,
        // depends on them.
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
        // The session is read again so the sync uses the token currently stored. presenter already
        // exists here because initUI runs in onActivityCreated, before onResume.
        user = new PreferencesHelper().getUserSession(getActivity());
        presenter.getProductListUpdated(user.getTokenDevice(), StringUtils.getDateTodayWithHour(), realm,
                getActivity());

    }

    private void initUI() {
        initStatusBarTranslucent();
        // Each new view starts from an empty stored selection. The cleared list is saved at once
        // and later becomes the adapter's selection.
        user = new PreferencesHelper().getUserSession(getActivity());
        user.getProductList().clear();
        new PreferencesHelper().saveUserSession(getActivity(), user);
        iviScanner.setVisibility(View.VISIBLE);

        llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.openDrawer();
            }
        });

        mSearchField.requestFocus();

        mSearchField.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An action id of 0 (IME_ACTION_UNSPECIFIED) is accepted too, so an Enter key that
                // reports no specific action also triggers the lookup.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == 0) {
                    String query = mSearchField.getText().toString();
                    // Picks only the first product in the filtered list whose autoBarcode equals
                    // the query exactly, or whose name contains it ignoring case. For example,
                    // "cup" picks "Red Cup" if it comes before "Cup Lid" in the list.
                    if (!query.equals("")) {
                        for (Product product : productFilterList) {
                            if (query.equals(product.getAutoBarcode()) || (product.getName() != null && product.getName().toUpperCase().contains(query.toUpperCase()))) {
                                getFilterProductByCode(product);
                                break;
                            }
                        }
                    } else {
                        // An empty submit reruns the Realm query instead of searching the
                        // in-memory list.
                        searchProduct();
                    }
                    // Returning true consumes Done or Enter. Other actions return false and keep
                    // their default handling.
                    return true;
                } else return false;
            }
        });
        mSearchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) { }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                // Rebuilt from scratch on every change, so removing characters widens the result
                // again.
                productFilterList.clear();

                int textlength = productList.size();

                String text_filter = mSearchField.getText().toString();

                // A product matches when its code, autoBarcode or name contains the text, ignoring
                // case. For example, "ab1" matches code "XAB12".
                if (text_filter.length() > 0) {
                    for (int i = 0; i < textlength; i++) {
                        if ((productList.get(i).getCode() != null && productList.get(i).getCode().toUpperCase().contains(text_filter.toUpperCase())) ||
                                (productList.get(i).getAutoBarcode() != null && productList.get(i).getAutoBarcode().toUpperCase().contains(text_filter.toUpperCase())) ||
                                (productList.get(i).getName() != null && productList.get(i).getName().toUpperCase().contains(text_filter.toUpperCase()))) {
                            productFilterList.add(productList.get(i));
                        }
                    }
                }
                // An empty field shows the whole list rather than nothing.
                if (cs.toString().equals("")) {
                    productFilterList.addAll(productList);
                }

                // The adapter gets productFilterList itself, so the next keystroke's clear and
                // refill change the list it holds.
                if (adapter != null)
                    adapter.setProductList(productFilterList);
            }

            @Override
            public void afterTextChanged(Editable arg0) { }
        });

        iviScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCameraScanner();
            }
        });
        // The adapter's selection is the session's product list cleared above, so the two start
        // out shared.
        adapter = new NewProductTransferAdapter(getActivity(), productList);
        adapter.setListener(this);
        adapter.productSelects = user.getProductList();
        adapter.setOnSelectProductTransfer(this);
        mRecyclerView.setAdapter(adapter);
        presenter = new ProductTransferPresenter();
        presenter.attachedView(this);

        // Pull-to-refresh repeats the same sync request that onResume makes.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getProductListUpdated(user.getTokenDevice(), StringUtils.getDateTodayWithHour(), realm,
                        getActivity());
            }
        });
    }

    /**
     * Runs the current search as a one-off query without attaching a change listener. load() waits
     * until the async results are available before they are mapped into Product objects.
     */
    private void searchProduct() {
        if (adapter != null) {
            if (realmResults != null) realmResults.removeAllChangeListeners();
            realmResults = getProductByCategory();
            realmResults.load();
            productList = ProductEntityMapper.transformProdListMapper(realmResults);
            adapter.setProductList(productList);
            hiddenMessageNoProduct();
        }
    }

    /**
     * Clearing the field first fires the text watcher, which resets the filter to the full list.
     * An unselected product is added with position -1. An already selected one is added again at
     * its own position only while whole-unit stock exceeds the quantity to transfer: stock 5.9
     * casts to 5, so at itemToTransfer 5 nothing happens.
     */
    private void getFilterProductByCode(Product product) {
        mSearchField.setText("");
        if (product != null) {
            if (!adapter.isSelect(product.getId())) {
                adapter.addProductSelect(product, -1);
                Toast.makeText(getActivity(), getString(R.string.product_add), Toast.LENGTH_SHORT).show();
                if (adapter != null)
                    mCountProduct.setText(String.valueOf(adapter.productSelects.size()));

                onDataChange(adapter.productSelects.size());

                adapter.notifyDataSetChanged();
            } else {
                int position = adapter.getProductPositionForId(product.getId());
                Product productDb = adapter.getProductSelects().get(position);
                if ((int) productDb.getStock() > productDb.getItemToTransfer()) {
                    adapter.addProductSelect(productDb, position);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            mSearchField.setText("");
            Toast.makeText(getActivity(), getString(R.string.codebar_invalid), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the query and its listener, then restores the selection from the session. It
     * refreshes the badge and totals through onDataChange and onClickRow, and onClickRow also
     * saves the session. The listener then refills the adapter when the async results arrive and
     * after each later change.
     */
    private void loadProduct() {
        if (realmResults != null) realmResults.removeAllChangeListeners();
        realmResults = getProductByCategory();
        adapter.productSelects = user.getProductList();
        productList = ProductEntityMapper.transformProdListMapper(realmResults);
        adapter.setProductList(productList);
        onDataChange(this.adapter.productSelects.size());
        onClickRow(this.adapter.productSelects);
        realmResults.addChangeListener(new RealmChangeListener<RealmResults<ProductRealm>>() {
            @Override
            public void onChange(RealmResults<ProductRealm> element) {
                final int size = element.size();
                final List<Product> products = ProductEntityMapper.transformProdListMapper(element);
                // getActivity is null once the fragment is detached, and the update is skipped
                // then.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            productList = products;
                            adapter.setProductList(productList);
                            // An empty result replaces the list with the no-products message. A
                            // non-empty one re-enables search and ordering and scrolls to the top.
                            if (size == 0) {
                                showMessageNoProduct();
                            } else {
                                mMessageNotSelected.setVisibility(View.GONE);

                                mSearchField.setEnabled(true);
                                mOrderSpinner.setEnabled(true);

                                mRecyclerView.scrollToPosition(0);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Products with stockd above 0 and type 1 are narrowed to those whose code contains the full
     * text, or whose autoBarcode equals it, or whose name contains any one word of it. For
     * example, "red cup" keeps names containing "red" or "cup".
     */
    private RealmResults<ProductRealm> getProductByCategory() {
        String searchFilter = mSearchField.getText().length() > 0 ? mSearchField.getText().toString() : "";
        // split drops trailing empty strings, so text made only of spaces gives zero words, and
        // the name clause is then skipped by the check below.
        String words[] = searchFilter.split(" ");
        RealmQuery<ProductRealm> realmQuery = realm.where(ProductRealm.class)
                .greaterThan("stockd", 0.0F);

        realmQuery = realmQuery.equalTo("type", 1);

        // The second query runs over the async results of the stock and type query and adds the
        // search group on top of it.
        realmQuery = realmQuery.findAllAsync().where()
                .beginGroup()
                .contains("code", searchFilter, Case.INSENSITIVE)
                .or().equalTo("autoBarcode", searchFilter);

        if (words.length > 0) {
            realmQuery = realmQuery.or();
            for (int i = 0; i < words.length; i++) {
                realmQuery = realmQuery.contains("name", words[i], Case.INSENSITIVE);
                if (i != (words.length - 1)) {
                    realmQuery = realmQuery.or();
                }
            }
        }

        realmQuery = realmQuery.endGroup();

        // The results load asynchronously: callers either call load() or wait for a change
        // listener.
        return realmQuery.findAllAsync();
    }

    private void showMessageNoProduct() {
        mMessageNotSelected.setText(getString(R.string.message_no_product_transfer));
        mMessageNotSelected.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void hiddenMessageNoProduct() {
        mMessageNotSelected.setVisibility(View.GONE);
        mRecyclerView.scrollToPosition(0);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Synchronous lookup for a product with exact autoBarcode or case-insensitive exact code, type
     * 1 and stock above 0. It returns null when nothing matches.
     */
    private Product getProductCode(String code) {
        ProductRealm productRealm = realm.where(ProductRealm.class)
                .beginGroup()
                .equalTo("autoBarcode", code)
                .or().equalTo("code", code, Case.INSENSITIVE)
                .endGroup()
                .equalTo("type", 1)
                .greaterThan("stockd", 0.0F)
                .findFirst();
        if (productRealm != null) {
            return ProductEntityMapper.transformProdMapper(productRealm);
        } else {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (realm != null) {
            // The Realm opened in onCreateView is closed here, after the view and its listeners
            // are gone.
            realm.close();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
//---------------------------------------- Action per user button ------------------------------------------------------------------------

    @OnClick(R.id.cleanContainer)
    public void cleanTransfer() {
        // Clears the selection in three places that must stay in step: the adapter, the stored
        // session and each product's quantityTransfer. It then resets all counters to zero.
        adapter.setProductSelects(new ArrayList<Product>());
        user.getProductList().clear();
        new PreferencesHelper().saveUserSession(getActivity(), user);
        clearProductQuantity();
        adapter.setProductList(productList);
        mTxtBadge.setText("0");
        mCountProduct.setText("0 " + getString(R.string.article));
        tviSizeTransfer.setText("0");
    }

    private void clearProductQuantity() {
        for (Product row : productList)
            row.setQuantityTransfer(0);
    }

    /**
     * Does nothing but show a message when no product is selected. Otherwise the summary activity
     * gets the selection and the origin warehouse id, under request code 1.
     */
    @OnClick(R.id.rlaButtonTransfer)
    public void openTransferProductSelected() {
        if (adapter.getProductSelects().size() > 0) {
            Bundle data = new Bundle();
            data.putSerializable("PRODUCTS_TRANSFERN", (Serializable) adapter.getProductSelects());
            data.putInt("WAREHOUSE_ORIGIN", new PreferencesHelper().getUserSession(getContext()).getIdWarehouse());
            Intent intent = new Intent(getActivity(), TransferProductResumeActivity.class);
            intent.putExtras(data);
            startActivityForResult(intent, 1);
        } else {
            showMessage(getString(R.string.select_product_transfer));
        }
    }

//---------------------------------------- Interface ProductTransferView ------------------------------------------------------------------------

    @Override
    public void productSyncSuccess() {
        loadProduct();
    }

    @Override
    public void productSyncError() {
        // Shows the message view with whatever text it already holds, and hides the list.
        mMessageNotSelected.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        // The toast is skipped while the host activity is finishing.
        if (!getActivity().isFinishing())
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnDashboardListener. Any other host makes attaching
        // throw.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, so a finished transfer clears the selection whatever
        // request started it.
        if (resultCode == TransferProductResumeActivity.RESULT_TRANSFER_FINISHED) {
            // transfer finished: clear the selected products
            cleanTransfer();
            user.getProductList().clear();
            new PreferencesHelper().saveUserSession(getActivity(), user);
        }
    }

    @OnClick(R.id.activity_filter_product)
    public void openFilter() {
        // The filter screen opens only when the adapter has items, with request code 852.
        if (adapter.getItemCount() > 0) {
            Intent intent = new Intent(getActivity(), FilterProductActivity.class);
            startActivityForResult(intent, 852);
        }
    }

    @Override
    public void onDataChange(int amount) {
        // The badge caps at "+9": 12 shows "+9", while the count text shows "12 " followed by the
        // article string.
        if (amount > 9) {
            mTxtBadge.setText("+9");
        } else {
            mTxtBadge.setText(String.valueOf(amount));
        }
        mCountProduct.setText(String.valueOf(amount) + " " + getString(R.string.article));
    }

    @Override
    public void onClickRow(List<Product> list) {
        // Sums itemToTransfer over the selection: items of 3 and 2 show 5. An empty list shows 0.
        if (list.size() > 0) {
            int quantity = 0;
            for (Product product : list)
                quantity += product.getItemToTransfer();
            tviSizeTransfer.setText(String.valueOf(quantity));
        } else {
            tviSizeTransfer.setText(String.valueOf(0));
        }

        // Saves the list as the session's selection after every row change, so it survives until
        // initUI or cleanTransfer empties it.
        user.setProductList(list);
        new PreferencesHelper().saveUserSession(getActivity(), user);
    }

    private void initCameraScanner() {
        // The scanner opens only once camera permission is granted. Otherwise permission is
        // requested, and a grant calls back into this method.
        int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
            Bundle data = new Bundle();
            data.putInt("transfer", 1);
            nextData(ScannerActivity.class, data, true);
        } else {
            activeCamera();
        }
    }

    private void activeCamera() {
        requestPermissions(new String[]{ Manifest.permission.CAMERA }, CAMERA_PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST: {
                // An empty grantResults, as from a cancelled request, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCameraScanner();

                } else {
                    showMessage(getString(R.string.permission_denegate));
                }
                break;
            }

        }
    }
}
