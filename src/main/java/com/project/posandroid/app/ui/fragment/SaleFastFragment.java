/*
 * Runs a quick-sale cart screen: products are found by typed or scanned code in a per-user,
 * per-warehouse Realm database and added to the cart through the SaleFastFuelStationAdapter. The
 * cart lives in the user session from PreferencesHelper and is reloaded on every onResume. Adapter
 * callbacks (onChangeList, setPrice, editQuantity, editPrice) recompute totals and counters.
 * Checkout is gated on the open-cash flag. It then steps through document-type and payment
 * dialogs, saves the cart to the session and starts CreateSaleFastActivity. A presenter loads the
 * currency list that the change-currency dialog offers.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.CreateSaleFastActivity;
import com.project.posandroid.app.ui.activity.DetailCotizacionActivity;
import com.project.posandroid.app.ui.activity.DetailProductActivity;
import com.project.posandroid.app.ui.activity.ScannerActivity;
import com.project.posandroid.app.ui.adapter.SaleFastFuelStationAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.entity.MoneyEntity;
import com.project.posandroid.data.mapper.ProductEntityMapper;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Price;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.SerieDocument;
import com.project.posandroid.domain.model.TypePayment;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.SaleFastPresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.OnDashboardListener;
import com.project.posandroid.view.SaleFastView;

import io.realm.Realm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaleFastFragment extends BaseFragment implements NetworkChangeReceiver.receiverListener,
        SaleFastView, View.OnClickListener, CustomDialog.OnDialogListener, CustomDialog.OnDialogCustomSale {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * recognise the camera permission answer.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 231;

    @BindView(R.id.eteSearch)
    EditText searchView;

    @BindView(R.id.tviSizeCar)
    TextView tviSizeCar;

    @BindView(R.id.carContainer)
    View carContainer;

    @BindView(R.id.tviTotal)
    TextView tviTotal;

    @BindView(R.id.rviProduct)
    RecyclerView rviProduct;

    @BindView(R.id.message_sale_fast)
    View messageSaleFast;

    @BindView(R.id.tviSizeCarShopping)
    TextView tviSizeCarShopping;

    @BindView(R.id.iviScanner)
    View iviScanner;

    @BindView(R.id.btnCancel)
    View btnCancel;

    @BindView(R.id.btnSuccess)
    View btnSuccess;

    @BindView(R.id.llaDisconnected)
    View disconnected;

    @BindView(R.id.llaConnected)
    View connected;

    @BindView(R.id.tviProductCar)
    TextView tviProductCar;
    @BindView(R.id.llaOpenDrawer)
    View llaOpenDrawer;

    public static SaleFastFragment newInstance() {
        return new SaleFastFragment();
    }

    /**
     * Opened in onCreateView for the session user's id and warehouse and closed in onDestroy;
     * searchProduct queries it.
     */
    private Realm realm;
    private User user;
    private CustomDialog customDialog;
    private Dialog dialogSale;
    private Dialog dialogPayment;
    /**
     * Stays null until loadData runs, and the search watcher ignores input while it is null.
     */
    private SaleFastFuelStationAdapter adapter;
    /**
     * Replaced in loadData, editQuantity and editPrice by the list built from the session or
     * returned by the adapter, so it may be the adapter's own list object.
     */
    private List<Product> productList = new ArrayList<>();
    private SaleFastPresenter presenter;
    /**
     * Stays -1 until onClick or onOpenPaymentOption picks a document type; it is then passed on to
     * CreateSaleFastActivity.
     */
    private int typeDocument = -1;
    private Dialog messageDialog;
    /**
     * Filled by either presenter callback and offered as the choices in the change-currency
     * dialog.
     */
    private List<MoneyEntity> money = new ArrayList<>();
    /**
     * Payment selection handed back by the payment dialog and forwarded to CreateSaleFastActivity
     * only on the online path.
     */
    private List<TypePayment> typePaymentSelect = new ArrayList<>();
    /**
     * Shared by two writers. onChangeList stores the undiscounted total (price times quantity),
     * while setPrice stores the sum of discount times quantity over all lines and subtracts it
     * from its own total.
     */
    private float discount = 0;
    private OnDashboardListener listener;
    private Dialog dialogPerson;
    /**
     * Kept so that the next initUI can detach it before adding a new one; otherwise every resume
     * would stack another watcher and fire searches several times per keystroke.
     */
    private TextWatcher searchWatcher;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The session user is read before opening Realm because its id and warehouse id pick the
        // database configuration.
        user = new PreferencesHelper().getUserSession(getActivity());
        // Closes any instance left from an earlier view creation before a new one is assigned, so
        // each fragment keeps only one open Realm.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
        View view = inflater.inflate(R.layout.fragment_sales_fast, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds listeners and reloads the cart on every resume, which picks up session changes
        // made by other screens, such as a currency switch or a cleared cart.
        initUI();
        loadData();
        MainApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreateView, so searchProduct must not run after this point.
        realm.close();
    }

    private void initUI() {
        initStatusBarTranslucent();
        // listener is set in onAttach; a click after onDetach would find it null.
        llaOpenDrawer.setOnClickListener(v -> listener.openDrawer());
        customDialog = new CustomDialog(this);
        initListener();
        // Re-read here so a session changed elsewhere (for example a new default price) is used by
        // the totals and searches that follow.
        user = new PreferencesHelper().getUserSession(getContext());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        // Reverse layout draws adapter position 0 at the bottom of the list.
        llm.setReverseLayout(true);
        rviProduct.setLayoutManager(llm);
        searchView.requestFocus();
        // IME_NULL covers a hardware or scanner Enter key as well as the keyboard Done action; the
        // event is consumed even when the field is empty, so an empty Enter does nothing.
        searchView.setOnEditorActionListener((v, actionId, event) -> {
                    if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL)) {
                        if (!searchView.getText().toString().equals("")) {
                            Product productSearch = searchProduct(searchView.getText().toString());
                            addProductShoppingCar(productSearch);
                        }
                        return true;
                    }
                    return false;
                }
        );
        // setOnEditorActionListener replaces the old listener by itself, but text watchers
        // accumulate, so the old one is removed first.
        if (searchWatcher != null) {
            searchView.removeTextChangedListener(searchWatcher);
        }
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i("text -", charSequence.toString());
                String numberSearch = charSequence.toString();

                // Searches only run once loadData has created the adapter, because
                // addProductShoppingCar needs it to insert the line.
                if (adapter != null) {
                    String sizeString = searchView.getText().toString();
                    // Math.max guards the empty field: for "" the start index is 0 and the
                    // substring is "", so no exception is thrown.
                    String lastCharacter = sizeString.substring(Math.max(0, sizeString.length() - 1));
                    // A trailing space or newline ends a code, as a scanner that appends Enter
                    // would do; for "7750123 " the trimmed code "7750123" is searched. The length
                    // check keeps a lone space or newline from starting a search.
                    if ((lastCharacter.equals(" ") || lastCharacter.equals("\n")) && searchView.getText().length() > 1) {
                        String txtSearch = searchView.getText().toString();
                        String codeSearch = txtSearch.trim();
                        Log.i("SEARCH -", codeSearch);
                        Product productSearch = searchProduct(codeSearch);
                        addProductShoppingCar(productSearch);
                    } else if (numberSearch.length() > 1) {
                        String txtSearch = numberSearch.substring(numberSearch.length() - 2, numberSearch.length());

                        if (txtSearch.equals(" \n") || txtSearch.equals("  ") || txtSearch.equals("\n ")) {
                            String codeSearch = searchView.getText().toString().substring(0, numberSearch.length() - 2);
                            Product productSearch = searchProduct(codeSearch);
                            addProductShoppingCar(productSearch);
                        } else {
                            txtSearch = numberSearch.substring(numberSearch.length() - 1, numberSearch.length());
                            if (txtSearch.equals("\n")) {
                                txtSearch.replace(" ", "");
                                String codeSearch = searchView.getText().toString().substring(0, numberSearch.length() - 1);
                                Product productSearch = searchProduct(codeSearch);
                                addProductShoppingCar(productSearch);
                            }
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        searchView.addTextChangedListener(searchWatcher);
        // Shows the plain quantity in tviSizeCar while the badge is held down and hides it on
        // release. Returning true consumes every touch event on the badge.
        tviSizeCarShopping.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                tviSizeCar.setVisibility(View.VISIBLE);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                tviSizeCar.setVisibility(View.GONE);
            }
            return true;

        });
    }

    /**
     * Builds the cart from the products saved in the session. A stored quantity of 0 becomes 1, so
     * each restored line counts at least one unit. The session's own Product objects are changed
     * in place.
     */
    private List<Product> initProductQuantity() {

        List<Product> productListDefault = new ArrayList<>();

        for (Product product : user.getProductList()) {
            Log.i("price - ", "S/. " + product.getPrice());
            if (product.getQuantity() == 0) {
                product.setQuantity(1);
            }
            productListDefault.add(product);
        }

        return productListDefault;
    }

    /**
     * Checkout buttons route to onClick; the scanner and clear buttons are wired by ButterKnife
     * annotations instead.
     */
    private void initListener() {
        btnSuccess.setOnClickListener(this);
        carContainer.setOnClickListener(this);
    }

    private void loadData() {
        // Order matters here: prices are refreshed before the adapter is built, and the adapter
        // must exist before onChangeList, which calls adapter.setProductList.
        productList = initProductQuantity();
        actualizatePrice();
        adapter = new SaleFastFuelStationAdapter(getActivity(), productList, this);
        onChangeList(productList);
        rviProduct.setAdapter(adapter);
        presenter = new SaleFastPresenter();
        presenter.attachedView(this);
        // Fetches the currency list asynchronously; the result arrives in
        // getPriceListNewSuccessful or getPriceListNewUnsuccessful and fills money.
        presenter.getPriceListNew(user.getTokenDevice());
    }

    /**
     * Items with typeItem 0 get their price from StringUtils.priceForUniversalPromo, which is
     * given the whole list. Every other item keeps its stored price.
     */
    private void actualizatePrice() {

        for (int i = 0; i < productList.size(); i++) {
            Product product = productList.get(i);
            float newPrice = product.getTypeItem() == 0 ? StringUtils.priceForUniversalPromo(user, product, productList) : product.getPrice();
            productList.get(i).setPrice(newPrice);
        }

    }


    /**
     * Null input means searchProduct found nothing. A product whose default-list price is 0 or
     * less is rejected. A product already in the cart is re-inserted at its current position, and
     * a new one is added with position -1. The search field is cleared on every path.
     */
    private void addProductShoppingCar(Product productSearch) {
        if (productSearch != null) {

            float priceDefault = StringUtils.priceDefault(productSearch, user.getPriceDefault().getId());
            if (priceDefault > 0) {
                if (adapter != null) {
                    if (adapter.isSelectProduct(productSearch.getId())) {
                        int position = adapter.positionProduct(productSearch.getId());
                        Product productItem = adapter.getProductList().get(position);
                        // && binds tighter than ||, so type 2 items always pass. Type 1 items pass
                        // only when the stock, truncated to int, exceeds the quantity: stock 5.9
                        // gives 5, which passes for quantity 4 but not for quantity 5. Any other
                        // type is refused.
                        if ((int) productItem.getStock() > productItem.getQuantity() && productItem.getType() == 1 || productItem.getType() == 2) {
                            adapter.removedProduct(position);
                            adapter.addProductSelect(productItem, position);
                            StringUtils.showMessage(getActivity(), getString(R.string.product_add_plus));
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.stock_no_enabled), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        adapter.addProductSelect(productSearch, -1);
                        StringUtils.showMessage(getActivity(), getString(R.string.product_add));
                    }
                }
            } else {
                StringUtils.showMessage(getActivity(), getString(R.string.product_no_price));
            }

        } else {
            Toast.makeText(getContext(), getString(R.string.no_product_inventary), Toast.LENGTH_SHORT).show();
        }
        // Clearing the text fires the watcher again with an empty string, which matches no branch,
        // so no second search follows.
        searchView.setText("");
    }

    @Override
    public void editQuantity(int position, Product product) {

        productList = adapter.getProductList();

        if (position < productList.size()) {
            productList.set(position, product);
        }

        adapter.setProductList(productList);

    }

    @Override
    public void editPrice(int position, Product product) {
        productList = adapter.getProductList();
        if (position < productList.size()) {
            productList.set(position, product);
        }
        adapter.setProductList(productList);
        productList = adapter.getProductList();
    }

    /**
     * Persisting the cart in the session is what lets initProductQuantity restore it on the next
     * resume or in CreateSaleFastActivity.
     */
    private void saveListProduct(List<Product> productList) {
        user.setProductList(productList);
        new PreferencesHelper().saveUserSession(getActivity(), user);
    }


    /**
     * The dialog's listener does nothing, so it only informs; onClick shows it whenever the
     * open-cash flag in preferences is false.
     */
    public void showOpenCashMessageDialog() {
        Dialog mesageDialog = new CustomDialog(
                new CustomDialog.OnDialogListener() {
                    @Override
                    public void onAcceptDialog(int keyDialog) {

                    }

                    @Override
                    public void onCancelDialog(int keyDialog) {

                    }
                }).createCustomDialog("", "Por favor aperture su caja para realizar ventas.", getContext(), 0, true, false);
        mesageDialog.show();
    }

    /**
     * Matches str against autoBarcode or code, limited to products with stockd above zero, a
     * non-empty priceList and the priceList.price condition. findFirst returns the first match or
     * null, and null is passed on to addProductShoppingCar.
     */
    private Product searchProduct(String str) {
        ProductRealm productRealm = realm.where(ProductRealm.class)
                .beginGroup()
                .equalTo("autoBarcode", str)
                .or()
                .equalTo("code", str)
                .endGroup()
                .greaterThan("stockd", 0.0f)
                .isNotEmpty("priceList")
                .notEqualTo("priceList.price", 0f)
                .findFirst();
        return productRealm != null ? ProductEntityMapper.transformProdMapper(productRealm) : null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDashboardListener) {
            listener = (OnDashboardListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.iviScanner)
    public void handleScanner() {
        initCameraScanner();
    }

    /**
     * When the permission is already granted the scanner opens directly; otherwise the request
     * result comes back through onRequestPermissionsResult.
     */
    private void initCameraScanner() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            nextData(ScannerActivity.class, null, true);
        } else {
            activeCamera();
        }
    }

    private void activeCamera() {
        requestPermissions(new String[]{Manifest.permission.CAMERA},
                CAMERA_PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On a grant the check is re-run, and it now passes and opens ScannerActivity.
                    initCameraScanner();
                } else {
                    StringUtils.showMessage(getActivity(), getString(R.string.permission_denegate));
                }

            }
        }
    }

    @OnClick(R.id.btnCancel)
    public void handleClearProduct() {

        adapter.clearProduct();
        saveListProduct(new ArrayList<Product>());

    }

    @Override
    public void onChangeList(List<Product> productList) {

        int quantity = 0;
        float totalS = 0;
        float totalShow = 0;


        for (int i = 0; i < productList.size(); i++) {

            Product product = productList.get(i);

            if (product.getTypeAffection() != 21) {

                float newPrice = product.getTypeItem() == 0 ? StringUtils.priceForUniversalPromo(user, product, productList) : product.getPrice();

                totalS += (product.getPrice() - product.getDiscount()) * product.getQuantity();
                totalShow += product.getPrice() * product.getQuantity();

                quantity += (int) Math.ceil(product.getQuantity());

                productList.get(i).setPrice(newPrice);
            }

        }


        adapter.setProductList(productList);

        // The line count comes from the adapter after setProductList and includes typeAffection 21
        // lines, unlike the unit count.
        int sizeProduct = adapter.getProductList().size();

        // Badges cap the display: 120 units shows "99+", and 12 lines shows "+9".
        if (quantity > 99) {
            tviSizeCarShopping.setText("99+");
        } else {
            tviSizeCarShopping.setText(String.valueOf(quantity));
        }

        if (sizeProduct > 9) {
            tviProductCar.setText("+9");
        } else {
            tviProductCar.setText(String.valueOf(sizeProduct));
        }

        // tviSizeCar always gets the plain number, because onClick parses it with
        // Integer.parseInt.
        tviSizeCar.setText(String.valueOf(quantity));

        String priceFormat = StringUtils.formatDecimalWithSign(totalS, user.getPriceDefault().getSymbolCode());

        tviTotal.setText(priceFormat);
        discount = totalShow;

    }

    @Override
    public void setPrice(List<EditText> editTextList, List<TextView> textViewList, boolean isGasoline, boolean edit) {
        List<Product> productList = adapter.getProductList();
        float total = 0;
        float discountTotal = 0;

        for (int i = 0; i < productList.size(); i++) {
            // Any exception thrown while handling a line is caught and ignored; the loop goes on
            // with the next line, and the totals keep whatever was added before the throw.
            try {
                onChangeList(productList);
                Product product = productList.get(i);
                float price = product.getPrice();


                total += product.getQuantity() * price;

                discountTotal += product.getDiscount() * product.getQuantity();
                if (product.getTypeItem() == 0) {
                    String priceFormat = StringUtils.formatDecimalWithSign(((product.getPrice() - product.getDiscount()) * product.getQuantity()), user.getPriceDefault().getSymbolCode());
                    textViewList.get(i).setText(priceFormat);
                } else {
                    if (isGasoline) {
                        String priceFormat = StringUtils.formatDecimalWithSign((product.getNewPrice() - product.getDiscount()), user.getPriceDefault().getSymbolCode());
                        textViewList.get(i).setText(priceFormat);
                    } else {
                        String priceFormat = StringUtils.formatDecimalWithSign((product.getPrice() - product.getDiscount()) * product.getQuantity(), user.getPriceDefault().getSymbolCode());
                        textViewList.get(i).setText(priceFormat);
                    }
                }

                // For typeItem 1 with an amount entered as newPrice, the quantity field is derived
                // as newPrice / price to 5 decimals. For example, 50 at a price of 12.5 gives
                // 4.00000. This is skipped while edit is true.
                if (product.getTypeItem() == 1 && product.getNewPrice() != 0 && !edit) {
                    float quantityProduct = product.getNewPrice() / product.getPrice();
                    editTextList.get(i).setText(StringUtils.formatDecimal(quantityProduct, 5));
                }

            } catch (Exception ex) {

            }
        }

        discount = discountTotal;
        // The header shows the gross total minus the summed discounts: lines of 10×2 with discount
        // 1 and 5×1 with discount 0 give 25 - 2 = 23.
        String priceFormat = StringUtils.formatDecimalWithSign((total - discountTotal), user.getPriceDefault().getSymbolCode());

        tviTotal.setText(priceFormat);

    }

    @Override
    public void onDetailProduct(Product product) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PRODUCT_DETAIL", product);
        nextData(DetailProductActivity.class, bundle, true);
    }

    @Override
    public void onClick(View v) {
        int idView = v.getId();

        boolean isOpenCash = new PreferencesHelper().getOpenCashState(getContext());

        if (isOpenCash) {
            switch (idView) {
                case R.id.btnSuccess:
                case R.id.carContainer:
                    if (Integer.parseInt(tviSizeCar.getText().toString()) > 0) {
                        List<SerieDocument> serieList = user.getLastSales();
                        typeDocument = StringUtils.getTypeDocument(getActivity(), serieList);
                        if (serieList.size() == 1) {
                            openDialogTypePayment(typeDocument);
                        } else {
                            dialogSale = CustomDialog.createCustomOptionSaleDismissCotizacion(getActivity(), this, true);
                            dialogSale.show();
                        }
                    } else {
                        messageDialog = customDialog.createCustomDialog("", getString(R.string.message_no_product_car), getActivity(), -1, true, false);
                        messageDialog.show();
                    }
                    break;
            }

        } else {
            showOpenCashMessageDialog();
        }

    }

    private void openDialogTypePayment(int typeDocument) {
        String nameDocument = StringUtils.nameSaleDocument(typeDocument, getActivity());
        dialogPayment = CustomDialog.createCustomOptionPayment(getContext(), this, nameDocument, true);
        dialogPayment.show();
    }

    /**
     * Both CustomDialog callbacks dismiss messageDialog, the one created by onClick through
     * customDialog, which has this fragment as its listener.
     */
    @Override
    public void onAcceptDialog(int keyDialog) {
        messageDialog.dismiss();
    }

    @Override
    public void onCancelDialog(int keyDialog) {
        messageDialog.dismiss();
    }

    @Override
    public void onOpenPaymentOption(Object object) {
        if (object != null) {
            dialogSale.dismiss();
            typeDocument = (int) object;
            if (typeDocument == 0) {
                nextData(DetailCotizacionActivity.class, null, true);
            } else {
                String nameDocument = StringUtils.nameSaleDocument(typeDocument, getActivity());
                dialogPayment = CustomDialog.createCustomOptionPayment(getActivity(), this, nameDocument, true);
                dialogPayment.show();
            }

        }
    }

    @Override
    public void onSuccessSale(Object object) {
        if (object != null) {
            dialogPayment.dismiss();
            typePaymentSelect = (List<TypePayment>) object;
            saveListProduct(adapter.getProductList());
            if (InternetConnection.checkInternetConnection(getActivity())) {
                getActivityCreateVoucher();
            } else {
                dialogPerson = CustomDialog.createCustomTypePerson(getActivity(), this);
                dialogPerson.show();
            }
        }
    }

    private void getActivityCreateVoucher() {
        Bundle bundle = new Bundle();
        setPriceOriginal();
        bundle.putInt("type_document", typeDocument);
        bundle.putSerializable("type_document_select", (Serializable) typePaymentSelect);
        // onTypePerson passes the same init_fragment value.
        bundle.putInt("init_fragment", 16);
        nextData(CreateSaleFastActivity.class, bundle, true);
    }

    /**
     * Bakes each discount into the price in place on the adapter's Product objects: price 10 with
     * discount 2 becomes 8, while the discount field stays 2. The result is then saved to the
     * session that the next activity reads.
     */
    private void setPriceOriginal(){
        List<Product> productList = adapter.getProductList();
        for (Product product : productList) {
            product.setPrice(product.getPrice() - product.getDiscount());
        }
        user.setProductList(productList);
        new PreferencesHelper().saveUserSession(getActivity(), user);
    }

    @Override
    public void onTypePerson(Object object) {
        if (object != null){
            dialogPerson.dismiss();
            int typePerson = (int) object;
            Bundle bundle = new Bundle();
            bundle.putInt("type_document", typeDocument);
            bundle.putInt("type_person", typePerson);
            bundle.putInt("init_fragment", 16);
            nextData(CreateSaleFastActivity.class, bundle, true);
        }
    }

    @Override
    public void getPriceListNewSuccessful(Object object) {
        money = (List<MoneyEntity>) object;
    }

    @Override
    public void getPriceListNewUnsuccessful(Object object) {
        money = (List<MoneyEntity>) object;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    @Override
    public void openCashSuccess() {

    }

    @OnClick(R.id.iviChgMoney)
    public void iviChgMoneyOnClick() {
        if (!InternetConnection.checkInternetConnection(getActivity())) {
            Toast.makeText(getContext(), "No hay internet", Toast.LENGTH_SHORT).show();
        } else {

            CustomDialog.createChangeMoneyDialog(getContext(), money, new CustomDialog.OnDialogObjectListener() {
                @Override
                public void onAcceptDialog(Object object) {
                    MoneyEntity moneyChg = (MoneyEntity) object;
                    User userSession = new PreferencesHelper().getUserSession(getContext());
                    Price price = new Price();
                    price.setId(String.valueOf(moneyChg.getId()));
                    price.setSymbolCode(moneyChg.getSymbolCode());
                    price.setCurrency(moneyChg.getCurrency());
                    userSession.setPriceDefault(price);
                    new PreferencesHelper().saveUserSession(getContext(), userSession);
                    user = userSession;

                    onChangeList(productList);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onCancelDialog(Object object) {

                }
            }).show();
        }
    }
}
