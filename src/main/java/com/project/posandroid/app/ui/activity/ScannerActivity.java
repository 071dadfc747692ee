/*
 * Scans barcodes continuously and looks up each code in the user's Realm. A match is offered in a
 * dialog; accepting it adds the product once to the session product list, saves the session and
 * updates the cart counter. After each scan the camera pauses and a Runnable resumes it 700 ms
 * later, and scans that arrive while a dialog is open are ignored. The transfer extra decides
 * whether a scanned product gets a transfer count or a quantity of 1. Connectivity changes toggle
 * the connected and disconnected banners.
 */
package com.project.posandroid.app.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.ScannerPresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;

import io.realm.Realm;

import java.util.List;

/**
 * Actividad que escanea codigos de barras y agrega los productos al carrito de la sesion.
 */
public class ScannerActivity extends BaseToolbarActivity implements BarcodeCallback,
        CustomDialog.OnDialogListener, NetworkChangeReceiver.receiverListener {

    /**
     * The accept handler checks this index to tell the product dialog apart from the not-found
     * dialog, which passes -1.
     */
    private static final int INDEX_DIALOG_SCANNER_PRODUCT = 10001;

    private Handler mHandler = new Handler();
    private Runnable runnable;
    private ScannerPresenter scannerPresenter;
    private CustomDialog customDialog;
    private Dialog dialog;
    private Product product;
    private User user;
    private Realm realm;
    /**
     * Read from the "transfer" extra. 1 means transfer mode; any other value, including the
     * default 0, sets a quantity instead.
     */
    private int transfer = 0;

    @BindView(R.id.iviBack)
    View iviBack;
    @BindView(R.id.rlayLoading)
    View rlayLoading;
    @BindView(R.id.zxing_barcode_scanner)
    CompoundBarcodeView barcodeScannerView;
    @BindView(R.id.tviProductCar)
    TextView tviProductCar;
    @BindView(R.id.llaDisconnected)
    View llaDisconnected;
    @BindView(R.id.llaConnected)
    View llaConnected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        user = new PreferencesHelper().getUserSession(this);
        // The Realm is opened for the user and warehouse, used by every product lookup, and closed
        // in onDestroy.
        realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
        // bind follows setContentView and comes before initUI, which uses the bound views.
        ButterKnife.bind(this);
        initUI();
        loadData();
    }

    private void initUI() {
        initStatusBarTranslucent();
        scannerPresenter = new ScannerPresenter();
        customDialog = new CustomDialog(this);
        barcodeScannerView.decodeContinuous(this);
        iviBack.setOnClickListener(v -> onBackPressed());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            transfer = bundle.getInt("transfer", 0);
        }
    }

    private void loadData() {
        // The same Runnable is posted in barcodeResult and removed in onPause and onDestroy, so a
        // pending resume cannot restart the camera after a lifecycle pause.
        runnable = () -> barcodeScannerView.resume();
        loadSizeProductCar();
    }

    @Override
    public void onResume() {
        super.onResume();
        MainApplication.getInstance().setConnectivityListener(this);
        // Only the disconnected state is checked here; the connected banner appears only through a
        // later change event.
        if (!InternetConnection.checkInternetConnection(this)) {
            isDisconnected();
        }
        barcodeScannerView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacks(runnable);
        barcodeScannerView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(runnable);
        realm.close();
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // While a dialog is showing, further decodes are dropped, so one scan produces one dialog.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        scannerPresenter.vibrate(this, 300);
        barcodeScannerView.pause();
        // The pause and the delayed resume limit reading to one code per 700 ms. For example, a
        // code read at 0 ms lets decoding start again at 700 ms.
        mHandler.postDelayed(runnable, 700);
        product = scannerPresenter.getProductDetail(realm, result.getText());
        if (product != null) {
            // The scanned product object is changed before the dialog opens, and that same object
            // is the one added when the dialog is accepted.
            if (transfer == 1) {
                product.setItemToTransfer(1);
            } else {
                product.setQuantity(1);
            }
            dialog = customDialog.createCustomDialogScanner(product.getCode(), product.getDescription(), this, INDEX_DIALOG_SCANNER_PRODUCT, true, true);
        } else {
            dialog = customDialog.createCustomDialog(getString(R.string.app_name), getString(R.string.code_product_no_exists), this, -1, true, false);
        }
        dialog.show();
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }

    private void loadSizeProductCar() {
        tviProductCar.setText(String.valueOf(user.getProductList().size()));
    }

    @Override
    public void onAcceptDialog(int index) {
        // A product whose id is already in the list is not added again, and the quantity of the
        // existing entry stays as it was.
        if (index == INDEX_DIALOG_SCANNER_PRODUCT && !validateProduct(product)) {
            user.getProductList().add(product);
            // The whole user is saved right away, so the added product stays in the stored session
            // after this screen closes.
            new PreferencesHelper().saveUserSession(this, user);
            loadSizeProductCar();
        }
        // Both accept paths dismiss the dialog, so barcodeResult can show the next one.
        dialog.dismiss();
    }

    @Override
    public void onCancelDialog(int index) {
        dialog.dismiss();
    }

    private boolean validateProduct(Product product) {
        for (Product pro : user.getProductList()) {
            if (pro.getId() == product.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Metodo que regresa a la pantalla de venta, que reconstruye el carrito desde la sesion.
     */
    @OnClick(R.id.carContainer)
    public void handleProduct() {
        onBackPressed();
    }

    @OnClick(R.id.imgDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgConnected)
    public void handleConnected() {
        llaConnected.setVisibility(View.GONE);
    }

    /**
     * The disconnected banner and the connected banner are switched as a pair, so after a change
     * event only one of them is visible.
     */
    private void isDisconnected() {
        llaConnected.setVisibility(View.GONE);
        llaDisconnected.setVisibility(View.VISIBLE);
    }

    private void isConnected() {
        llaConnected.setVisibility(View.VISIBLE);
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
}
