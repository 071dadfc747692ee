/*
 * Lets the user pick a destination warehouse other than the session's own, lists that warehouse's
 * products, and builds a transfer selection to pass on to the transfer summary screen. On start,
 * the UI and an empty adapter are built first, then the session warehouse's products and the
 * warehouse list are requested. Picking a warehouse in the spinner calls loadProducts. Each
 * product reply is merged by id with ourProduct, the session warehouse's stock, so that list can
 * arrive before or after it. The fields warehouseSelected, productList, ourProduct and the
 * adapter's lists are shared by the spinner, search, sort, cart and network callbacks.
 */
package com.project.posandroid.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.DetailProductActivity;
import com.project.posandroid.app.ui.activity.FilterProductActivity;
import com.project.posandroid.app.ui.activity.TransferProductResumeActivity;
import com.project.posandroid.app.ui.adapter.ProductTransferAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.domain.model.Warehouse;
import com.project.posandroid.presenter.ProductWarehousePresenter;
import com.project.posandroid.presenter.WarehousePresenter;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.view.OnDashboardListener;
import com.project.posandroid.view.ProductView;
import com.project.posandroid.view.WarehouseView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Serves as the WarehouseView for warehouse replies and as the connectivity listener; the two
 * product presenters report to anonymous ProductView objects instead.
 */
public class ProductRequestFragment extends BaseFragment  implements WarehouseView, NetworkChangeReceiver.receiverListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.warehouse_selector)
    Spinner mWarehouseSpinner;
    @BindView(R.id.message_not_selected)
    TextView mMessageNotSelected;
    @BindView(R.id.eteSearchProduct)
    EditText mSearchField;
    @BindView(R.id.llaOpenDrawer)
    View llaOpenDrawer;
    @BindView(R.id.llaLoading)
    View mLoadingView;
    @BindView(R.id.tviProductCar)
    TextView mTxtBadge;
    @BindView(R.id.ptf_count_products)
    TextView mCountProduct;
    @BindView(R.id.iviCar)
    View mViewCar;
    @BindView(R.id.spinner)
    Spinner mOrderSpinner;
    @BindView(R.id.llaConnected)
    View llaConnected;
    @BindView(R.id.llaDisconnected)
    View llaDisconnected;

    @BindView(R.id.container)
    LinearLayout llaContainer;

    /**
     * Fetches the selected warehouse's products; loadProducts replaces it with a new presenter on
     * each call.
     */
    private ProductWarehousePresenter productWarehousePresenter;
    /**
     * Fetches the session warehouse's products once, in onActivityCreated.
     */
    private ProductWarehousePresenter ourProductPresenter;

    @BindView(R.id.tviSizeTransfer)
    View tviSizeTransfer;

    private ProductTransferAdapter mAdapter;
    /**
     * Position 0 always holds a placeholder, "Cargando" at first and the select prompt later, so
     * spinner position i maps to mWarehouseData.get(i - 1).
     */
    private ArrayAdapter<CharSequence> mWarehouseAdapter;
    private WarehousePresenter warehousePresenter;
    /**
     * Holds every listed warehouse except the session's own, in the same order as the spinner
     * entries after position 0.
     */
    private List<Warehouse> mWarehouseData = new ArrayList<>();
    /**
     * -1 before any choice, 0 when the prompt is chosen, otherwise the chosen warehouse's id;
     * product replies and openFilter both check it.
     */
    private int warehouseSelected = -1;
    private OnDashboardListener mListener;
    /**
     * Null until a non-empty product load, and again after an empty one. The search watcher checks
     * for null before filtering.
     */
    private List<Product> productList;
    /**
     * The session warehouse's products, whose stock is copied into matching products as destiny
     * stock; empty until loadOwnProductos gets its reply.
     */
    private List<Product> ourProduct = new ArrayList<>();

    public static ProductRequestFragment newInstance(){
        return new ProductRequestFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_product, container, false);
        // Must run before any bound view is touched, since initUI and every callback read those
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUI must run first because it creates mAdapter, which the product reply callbacks
        // read and write.
        initUI();
        loadOwnProductos();
        loadWarehouse();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered again on every resume, so connectivity changes reach this fragment while it
        // is in front.
        MainApplication.getInstance().setConnectivityListener(this);

        // Offline shows the disconnected banner; online with that banner still visible counts as a
        // reconnection, which shows the connected banner and refetches warehouses.
        if (!InternetConnection.checkInternetConnection(getActivity()))
            isDisconnected();
        else if (llaDisconnected.getVisibility() == View.VISIBLE)
            onNetworkConnectionChanged(true);
    }

    private void initUI(){
        initStatusBarTranslucent();
        tviSizeTransfer.setVisibility(View.GONE);

        // Empties the product list kept in the stored session and saves it back, each time the UI
        // is built.
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        User userSession = preferencesHelper.getUserSession(getActivity());
        userSession.getProductList().clear();
        new PreferencesHelper().saveUserSession(getActivity(), userSession);

        ArrayList<Product> products = new ArrayList<>();
        // Starts empty; products only arrive through setArrayList in the reply callbacks.
        mAdapter = new ProductTransferAdapter(getContext(), products, null);

        llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.openDrawer();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setOnSelectProductTransfer(new ProductTransferAdapter.OnSelectProductTransfer() {

            @Override
            public void onClickRow(ProductTransferAdapter.ViewHolder headerHolder) {
                Bundle args = new Bundle();
                // The tapped product goes to the detail screen under the key PRODUCT_DETAIL, so
                // Product must be serializable.
                args.putSerializable("PRODUCT_DETAIL", headerHolder.getProduct());
                nextData(DetailProductActivity.class, args, true);
                getActivity().overridePendingTransition(R.anim.animation_right_in, R.anim.animation_left_out);
            }

            @Override
            public void onSelectProcuct(ProductTransferAdapter.ViewHolder viewHolder) {
                // A product already marked as added gets no fly-to-cart animation.
                if (viewHolder.getProduct().isAdded())
                    return;

                // Animate a copy of the product image into the cart icon, then refresh the badge
                ImageView tmpImage = new ImageView(getContext());
                Bitmap bitmap = viewHolder.getImageProduct();
                tmpImage.setImageBitmap(bitmap);

                // The temporary image is added to llaContainer only for the length of the
                // animation and removed in its end action.
                llaContainer.addView(tmpImage);

                Rect rect = viewHolder.getImagePosition();

                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

                // Offset is the image's centre x minus half the screen width; for a row image from
                // 100 to 300 on a 1080-pixel screen, 100 - 540 + 100 = -340.
                tmpImage.setLeft(rect.left - (displayMetrics.widthPixels / 2) + ((rect.right - rect.left) / 2));
                tmpImage.setTop(rect.top);
                // Caps the copy at the source image's size, then shows it at 75 percent.
                tmpImage.setMaxWidth(rect.right - rect.left);
                tmpImage.setMaxHeight(rect.bottom - rect.top);
                tmpImage.setScaleX(0.75f);
                tmpImage.setScaleY(0.75f);
                tmpImage.requestLayout();

                Rect endRect = new Rect();
                // The cart icon's on-screen rectangle gives the target, converted with the same
                // half-width offset as the start position.
                mViewCar.getGlobalVisibleRect(endRect);

                // Moves the copy to the cart over 400 ms while it shrinks to 40 percent; the badge
                // is only updated when that finishes.
                tmpImage.animate().x(endRect.left - (displayMetrics.widthPixels / 2) + ((endRect.right - endRect.left) / 2)).y(endRect.top)
                        .scaleX(0.4f).scaleY(0.4f).setDuration(400).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Badge text caps at "+9", so 12 selected shows "+9" and 9 shows "9"; the
                        // count label below always shows the real number.
                        int sizeArr = mAdapter.getArraySelectList().size();
                        if(sizeArr > 9){
                            mTxtBadge.setText("+9");
                        } else {
                            mTxtBadge.setText(String.valueOf(sizeArr));
                        }

                        mCountProduct.setText(String.valueOf(sizeArr) + " "+getString(R.string.article));
                        // Pivot at the centre so the pulse grows to 1.4 and shrinks back to 1
                        // around the badge's middle, 100 ms each way.
                        mTxtBadge.setPivotX(mTxtBadge.getWidth()/2);
                        mTxtBadge.setPivotY(mTxtBadge.getHeight()/2);
                        mTxtBadge.animate().scaleX(1.4f).scaleY(1.4f).setDuration(100).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                mTxtBadge.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                            }
                        }).start();

                        llaContainer.removeView(tmpImage);
                    }
                });

            }
        });

        // Adapter-driven badge updates use the same "+9" cap but leave the article count label
        // unchanged.
        mAdapter.setListener(new ProductTransferAdapter.OnChangeBadge() {
            @Override
            public void onDataChange(int size) {
                if(size > 9){
                    mTxtBadge.setText("+9");
                } else {
                    mTxtBadge.setText(String.valueOf(size));
                }
            }
        });

        mWarehouseAdapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.spinner_item);
        mWarehouseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 is the placeholder or prompt; every other position is shifted by one
                // into mWarehouseData.
                if (i != 0) {
                    mWarehouseSpinner.getItemAtPosition(i).toString();

                    warehouseSelected = mWarehouseData.get(i-1).getId();

                    // Clears the previous selection before loading, so products chosen for one
                    // warehouse never carry over to another.
                    cleanTransfer();
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mMessageNotSelected.setVisibility(View.GONE);

                    // Search and sort are only re-enabled once a non-empty reply arrives.
                    loadProducts(mWarehouseData.get(i - 1).getId());
                } else {
                    // Stores 0, so replies still pending for any warehouse fail the id check and
                    // openFilter stays inert.
                    warehouseSelected = i;
                    cleanTransfer();
                    mRecyclerView.setVisibility(View.GONE);
                    mMessageNotSelected.setText(getString(R.string.warehouse_no_select));
                    mMessageNotSelected.setVisibility(View.VISIBLE);
                    mSearchField.setEnabled(false);
                    mOrderSpinner.setEnabled(false);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The placeholder keeps position 0 filled until warehouseSuccess rebuilds the list.
        mWarehouseAdapter.add("Cargando");
        mWarehouseSpinner.setAdapter(mWarehouseAdapter);

        mSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Nothing to filter until a non-empty product list has loaded.
                if (productList == null || productList.size() == 0)
                    return;

                List<Product> productTemp = new ArrayList<>();
                // Case-insensitive substring match on code or name; typing "ab" keeps a product
                // with code "AB-10", and clearing the text restores the full productList.
                String charText = charSequence.toString().toLowerCase();
                if (charText.length() == 0){
                    mAdapter.setArrayList(productList);
                } else {
                    for (Product item : productList) {
                        if (item.getCode().toLowerCase().contains(charText) || item.getName().toLowerCase().contains(charText)) {
                            productTemp.add(item);
                        }
                    }
                    mAdapter.setArrayList(productTemp);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mOrderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With no rows there is nothing to sort.
                if(mAdapter.getItemCount() == 0) return;
                switch (position){
                    case 0:
                        // Sorts the adapter's current list in place, possibly a search result: 0
                        // by code ascending, 1 by stock descending, 2 by stock ascending.
                        Collections.sort(mAdapter.getArrayList(), new Comparator<Product>() {
                            @Override
                            public int compare(Product lhs, Product rhs) {
                                return lhs.getCode().compareTo(rhs.getCode());
                            }
                        });
                        break;
                    case 1:
                        Collections.sort(mAdapter.getArrayList(), new Comparator<Product>() {
                            @Override
                            public int compare(Product lhs, Product rhs) {
                                // The difference is cast to int before its sign is taken, so any
                                // difference that truncates to zero counts as equal.
                                return Integer.signum((int) (rhs.getStock() - lhs.getStock()));
                            }
                        });
                        break;
                    case 2:
                        Collections.sort(mAdapter.getArrayList(), new Comparator<Product>() {
                            @Override
                            public int compare(Product lhs, Product rhs) {
                                return Integer.signum((int) (lhs.getStock() - rhs.getStock()));
                            }
                        });
                        break;
                }

                // The list was reordered in place, so the adapter must be told to rebind every
                // row.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Called on start and again on each reconnection; each call creates a new presenter whose
     * reply comes back to warehouseSuccess.
     */
    private void loadWarehouse() {
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        User userSession = preferencesHelper.getUserSession(getActivity());
        warehousePresenter = new WarehousePresenter();
        warehousePresenter.attachedView(this);
        warehousePresenter.getWarehouseList(userSession.getTokenDevice());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each presenter that was created is detached and dropped; one that was never created
        // stays null and is skipped.
        if (warehousePresenter != null) {
            warehousePresenter.detachView();
            warehousePresenter = null;
        }

        if (ourProductPresenter != null){
            ourProductPresenter.detachView();
            ourProductPresenter = null;
        }

        if (productWarehousePresenter != null){
            productWarehousePresenter.detachView();
            productWarehousePresenter = null;
        }
    }

    /**
     * warehouseId is final so the reply callback can compare it with the current selection.
     */
    private void loadProducts(final int warehouseId) {
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        final User userSession = preferencesHelper.getUserSession(getActivity());
        productWarehousePresenter = new ProductWarehousePresenter();
        productWarehousePresenter.attachedView(new ProductView() {
            @Override
            public void showLoading() {
                ProductRequestFragment.this.showLoading();
            }

            @Override
            public void hideLoading() {
                ProductRequestFragment.this.hideLoading();
            }

            // Gives the presenter the host activity as its context.
            @Override
            public Context getContext() {
                return getActivity();
            }

            @Override
            public void showMessage(String message) {
                ProductRequestFragment.this.showMessage(message);
            }

            @Override
            public void calculateSizeProductCar(List<Product> productList) {

            }

            @Override
            public void productListSuccess(Object Result) {
                // A reply for a warehouse that is no longer selected is ignored.
                if (warehouseId != warehouseSelected) return;

                // Unchecked cast; the presenter is expected to deliver a List of Product.
                List<Product> productList = (List<Product>) Result;

                if (productList.size() > 0){

                    if (productList.size() > 0){
                        // Matches by id and copies the session warehouse's stock; a product with
                        // id 7 and own stock 12 gets destiny stock 12, while unmatched products
                        // keep their value.
                        for (Product p: productList) {
                            for (Product dp: ourProduct){
                                if (p.getId() == dp.getId()){
                                    p.setDestinyStock(dp.getStock());
                                }
                            }
                        }
                    }

                    // Kept as the full list, so the search always filters from every loaded
                    // product rather than from an earlier result.
                    ProductRequestFragment.this.productList = productList;
                    mSearchField.setEnabled(true);
                    mOrderSpinner.setEnabled(true);
                    mAdapter.setArrayList(productList);
                    mAdapter.notifyDataSetChanged();
                    // A new warehouse's list starts at the top instead of the previous scroll
                    // offset.
                    mRecyclerView.scrollToPosition(0);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mMessageNotSelected.setVisibility(View.GONE);
                } else {
                    // An empty reply clears the selection and sets productList to null so searches
                    // do nothing, then shows the not-found message.
                    cleanTransfer();
                    ProductRequestFragment.this.productList = null;
                    mAdapter.setArrayList(new ArrayList<Product>());
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.setVisibility(View.GONE);
                    mMessageNotSelected.setText(getString(R.string.product_no_found));
                    mMessageNotSelected.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void productListError(Object Result) {

            }

            @Override
            public void createProductSuccess(Object Result) {

            }

            @Override
            public void getPriceListNewSuccessful(Object Result) {

            }

            @Override
            public void getPriceListNewUnsuccessful(Object Result) {

            }

            @Override
            public void loadDataSync() {

            }

            @Override
            public void hideLoadSync() {

            }

            @Override
            public void itemSelect(Object Result) {

            }

            @Override
            public void openCashSuccess() {

            }

            @Override
            public void productAdded(Object Result) {

            }

            @Override
            public void logoutSession() {

            }
        });
        // The third argument is passed as null here and in loadOwnProductos.
        productWarehousePresenter.getLisProductWarehouse(userSession.getTokenDevice(), warehouseId, null);
    }

    /**
     * Loads the session warehouse's own products; if this reply comes after the selected
     * warehouse's list, it merges into the shown rows here, otherwise loadProducts merges it
     * later.
     */
    private void loadOwnProductos(){
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        final User userSession = preferencesHelper.getUserSession(getActivity());
        ourProductPresenter = new ProductWarehousePresenter();
        ourProductPresenter.attachedView(new ProductView() {
            @Override
            public void showLoading() {
                ProductRequestFragment.this.showLoading();
            }

            @Override
            public void hideLoading() {
                ProductRequestFragment.this.hideLoading();
            }

            @Override
            public Context getContext() {
                return getActivity();
            }

            @Override
            public void showMessage(String message) {
                ProductRequestFragment.this.showMessage(message);
            }

            @Override
            public void calculateSizeProductCar(List<Product> productList) {

            }

            @Override
            public void productListSuccess(Object Result) {

                List<Product> dproduct = (List<Product>) Result;
                // Replaced wholesale, so a later productListSuccess in loadProducts sees this
                // list.
                ourProduct = dproduct;

                // Merges only into the adapter's current list; with an empty adapter the merge
                // waits for loadProducts.
                if (mAdapter.getItemCount() > 0){

                    for (Product p: mAdapter.getArrayList()) {
                        for (Product dp: ourProduct){
                            if (p.getId() == dp.getId()){
                                p.setDestinyStock(dp.getStock());
                            }
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void productListError(Object Result) {

            }

            @Override
            public void createProductSuccess(Object Result) {

            }

            @Override
            public void getPriceListNewSuccessful(Object Result) {

            }

            @Override
            public void getPriceListNewUnsuccessful(Object Result) {

            }

            @Override
            public void loadDataSync() {

            }

            @Override
            public void hideLoadSync() {

            }

            @Override
            public void itemSelect(Object Result) {

            }

            @Override
            public void openCashSuccess() {

            }

            @Override
            public void productAdded(Object Result) {

            }

            @Override
            public void logoutSession() {

            }
        });
        // Requests the session's own warehouse, the same one later sent as WAREHOUSE_ORIGIN.
        ourProductPresenter.getLisProductWarehouse(userSession.getTokenDevice(), userSession.getIdWarehouse(), null);
    }

    /**
     * Runs from its button, on every warehouse change, on an empty product reply and when a
     * transfer finishes; it zeroes each listed product's transfer amount and empties the
     * selection.
     */
    @OnClick(R.id.btnCleanTransfer)
    public void cleanTransfer(){
        for (Product p : mAdapter.getArrayList()) {
            p.setItemToTransfer(0);
        }
        mAdapter.getArraySelectList().clear();
        // Sets the adapter's avoidFocusEvents flag before the full refresh that follows.
        mAdapter.avoidFocusEvents = true;
        mAdapter.notifyDataSetChanged();

        // Both counters are reset to match the emptied selection.
        mTxtBadge.setText("0");
        mCountProduct.setText("0 artículos");
    }

    @OnClick(R.id.btnTransferProduct)
    public void openTransferProductSelected() {
        // With nothing selected only a message is shown and no screen opens.
        if (mAdapter.getArraySelectList().size() > 0){
            Bundle args = new Bundle();
            // The cast succeeds only if the adapter's selection list object is Serializable.
            args.putSerializable("PRODUCTS_TRANSFERN", (Serializable) mAdapter.getArraySelectList());
            args.putInt("WAREHOUSE_ORIGIN", new PreferencesHelper().getUserSession(getContext()).getIdWarehouse());
            // The origin is the session's warehouse and the destiny is the spinner choice; the
            // summary screen is opened with request code 1.
            args.putInt("WAREHOUSE_DESTINY", warehouseSelected);
            Intent intent = new Intent(getActivity(),TransferProductResumeActivity.class);
            intent.putExtras(args);
            startActivityForResult(intent, 1);
        } else {
            showMessage(getString(R.string.select_product_transfer));
        }
    }

    /**
     * Fades in from fully transparent over 100 ms.
     */
    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setAlpha(0f);
        mLoadingView.animate().alpha(1f).setDuration(100).start();
    }

    @Override
    public void hideLoading() {
        mLoadingView.setAlpha(1f);
        // The view is set to GONE only in the end action, after the 100 ms fade-out completes.
        mLoadingView.animate().alpha(0f).setDuration(100).withEndAction(new Runnable() {
            @Override
            public void run() {
                mLoadingView.setVisibility(View.GONE);
            }
        }).start();
    }

    @Override
    public void showMessage(String message) {
        // A message is skipped while the activity is finishing.
        if(getActivity().isFinishing())
            return;
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void warehouseSuccess(Object Result) {
        // Acts only on a non-empty List whose first element is a Warehouse; anything else leaves
        // the spinner as it is.
        if (Result instanceof  List){
            List objectList = (List) Result;
            if (objectList.size() > 0){
                if (objectList.get(0) instanceof Warehouse){
                    // Both lists are rebuilt together to keep the offset of one, with the prompt
                    // at 0.
                    mWarehouseAdapter.clear();
                    mWarehouseData.clear();
                    mWarehouseAdapter.add(getString(R.string.warehouse_select));

                    int idWarehouseOrigin = new PreferencesHelper().getUserSession(getContext()).getIdWarehouse();
                    for (Warehouse w: (List<Warehouse>) objectList) {
                        // The session's own warehouse is never offered; with ids 1, 2, 3 and
                        // session warehouse 2, the spinner shows the prompt, 1 and 3, and position
                        // 2 selects warehouse 3.
                        if (w.getId() != idWarehouseOrigin){
                            mWarehouseAdapter.add(w.getName());
                            mWarehouseData.add(w);
                        }
                    }

                    mWarehouseAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void warehouseFail(Object Result) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnDashboardListener; any other host makes attach fail with a
        // RuntimeException.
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
        // Cleared on detach; the drawer button checks it for null before opening the drawer.
        mListener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_TRANSFER_FINISHED from any launched screen clears the current selection.
        if(resultCode == TransferProductResumeActivity.RESULT_TRANSFER_FINISHED){
            cleanTransfer();
        }
    }

    @OnClick(R.id.llaFilterSelected)
    public void openFilter(){
        // Opens only for a real warehouse choice, since -1 and 0 both fail the test; request code
        // 852.
        if (warehouseSelected > 0){
            startActivityForResult(new Intent(getActivity(), FilterProductActivity.class), 852);
        }
    }

    /**
     * The two banners are mutually exclusive; this shows the disconnected one.
     */
    private void isDisconnected(){
        llaConnected.setVisibility(View.GONE);
        llaDisconnected.setVisibility(View.VISIBLE);
    }

    private void isConnected(){
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnCancelAlert)
    public void handleDisconnected(){
        // Only hides the disconnected banner; it does not check the connection.
        llaDisconnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnConfirmAlert)
    public void handleConnected(){
        // Only hides the connected banner.
        llaConnected.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // A reconnection refetches the warehouse list but leaves the loaded products untouched;
        // losing the connection only swaps the banners.
        if (isConnected){
            isConnected();
            loadWarehouse();
        } else {
            isDisconnected();
        }
    }
}
