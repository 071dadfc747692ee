/*
 * Scans barcodes continuously and looks each decoded text up through ScannerPresenter, using the
 * Realm for the session user's id and warehouse. The user can then add the found product to the
 * cart kept in that session. After each scan the scanner pauses and resumes 700 ms later through
 * one shared runnable on mHandler, which onPause cancels. A product returned by
 * detailProductSuccess opens a scanner dialog, and accepting it appends the product to the saved
 * cart unless one with the same id is already there. Products from getProductFromServiceSuccess
 * collect in productsList, which onBackPressed hands to DashboardActivity.
 */
package com.project.posandroid.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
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
import com.project.posandroid.view.ScannerFragmentView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Actividad que escanea codigos de productos para el inventario.
 */

public class ScannerInventoryActivity extends BaseToolbarActivity implements BarcodeCallback,
    ScannerFragmentView, CustomDialog.OnDialogListener, NetworkChangeReceiver.receiverListener {
  /**
   * CONSTANTES.
   */
  private static final int INDEX_DIALOG_SCANNER_PRODUCT = 10001;
  /**
   * barcodeResult ignores every scan while this is true.
   */
  private boolean stateQr = false;
  /**
   * Created on the UI thread at construction, so the delayed resume runs on the main looper.
   */
  private Handler mHandler = new Handler();
  /**
   * initUI replaces this with the session user's list. Adds go into that list, which is then
   * stored back on the user.
   */
  private List<Product> productList = new ArrayList<>();
  /**
   * Read from the "transfer" extra. When it is 1, service products get setItemToTransfer(1);
   * otherwise they get quantity 1.
   */
  private int transfer = 0;
  /**
   * VARIABLES.
   */
  private ScannerPresenter scannerPresenter;
  private CustomDialog customDialog;
  /**
   * Holds whichever dialog is on screen now, so accept and cancel can dismiss it.
   */
  private Dialog dialog;
  private Runnable runnable;
  private String message;
  /**
   * The last product found, and the one that an accept with INDEX_DIALOG_SCANNER_PRODUCT adds to
   * the cart.
   */
  private Product product;
  private User user;
  private Realm realm;
  /**
   * Auto barcodes of service products, added even when getAutoBarcode is null.
   */
  private ArrayList<String> codes = new ArrayList<>();
  /**
   * Every product returned by the service, duplicates included. It is sent back to the dashboard
   * on back.
   */
  private ArrayList<Product> productsList = new ArrayList<>();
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
    setContentView(R.layout.fragment_scanner);
    // The user must load first because the Realm configuration is built from its id and warehouse.
    // Binding must come before initUI because initUI uses the bound views.
    user = new PreferencesHelper().getUserSession(this);
    realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
    ButterKnife.bind(this);
    initUI();
    loadData();
  }

  /**
   * Metodo que inicializa todas la vistas de la actividad.
   */
  private void initUI() {
    initStatusBarTranslucent();
    scannerPresenter = new ScannerPresenter();
    scannerPresenter.attachedView(this);
    customDialog = new CustomDialog(this);
    productList = user.getProductList();
    // Registers this activity as the callback for every decoded result, not only the first.
    barcodeScannerView.decodeContinuous(this);
    iviBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      transfer = bundle.getInt("transfer", 0);
    }
  }

  /**
   * Metodo que prepara la reanudacion del escaner y carga el total del carrito.
   */
  private void loadData() {
    // A single runnable instance lets onPause remove the exact callback that barcodeResult posted.
    runnable = new Runnable() {
      @Override
      public void run() {
        barcodeScannerView.resume();
      }
    };
    loadSizeProductCar();
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Subscribes to connectivity changes, and shows the offline banner at once if there is no
    // connection on resume.
    MainApplication.getInstance().setConnectivityListener(this);
    if (!InternetConnection.checkInternetConnection(this)) {
      isDisconnected();
    }
    barcodeScannerView.resume();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Without removing the callback, a resume posted by a recent scan could restart the camera
    // after the activity paused.
    mHandler.removeCallbacks(runnable);
    barcodeScannerView.pause();
  }

  @Override
  protected void onDestroy() {
    if (realm != null) {
      realm.close();
    }
    super.onDestroy();
  }

  @Override
  public void barcodeResult(BarcodeResult result) {
    // For a scan at 0 ms: vibrate for 300 ms, pause decoding, resume at 700 ms, and meanwhile look
    // up the text with the user's device token. No lookup happens if realm is null.
    if (!stateQr) {
      scannerPresenter.vibrate(this, 300);
      barcodeScannerView.pause();
      mHandler.postDelayed(runnable, 700);
      if (realm != null) {
        scannerPresenter.getProductDetail(realm, result.getText(), user.getTokenDevice());
      }
    }
  }

  @Override
  public void possibleResultPoints(List<ResultPoint> resultPoints) {
    /**
     * METODO NO USADO.
     */
  }

  /**
   * Metodo que cuenta el total de productos en el carrito.
   */
  private void loadSizeProductCar() {
    // The counter is the size of the session user's list, so it reflects what onAcceptDialog last
    // saved.
    tviProductCar.setText(String.valueOf(user.getProductList().size()));
  }

  @Override
  public void showLoading() {
    rlayLoading.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    rlayLoading.setVisibility(View.GONE);
  }

  @Override
  public void showMessage(String message) {
    // Index -1 matches no case in onAcceptDialog, so accepting this dialog only dismisses it.
    dialog = customDialog.createCustomDialog(getString(R.string.app_name), message, this, -1, true, false);
    dialog.show();
  }

  @Override
  public void detailProductSuccess(Object data) {
    product = (Product) data;
    product.setQuantity(1);
    // Dismisses the old dialog before the field is overwritten. Otherwise it would stay on screen
    // with nothing left to dismiss it.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    dialog = customDialog.createCustomDialogScanner(product.getCode(), product.getDescription(), this, INDEX_DIALOG_SCANNER_PRODUCT, true, true);
    dialog.show();
  }

  @Override
  public void detailProductError(Object data) { }

  @Override
  public void getProductFromServiceSuccess(Object data) {
    Product product = (Product) data;
    // A null result means the code was not found, and the user sees a message instead.
    if (product != null) {
      this.product = product;
      if (transfer == 1) {
        this.product.setItemToTransfer(1);
      } else {
        this.product.setQuantity(1);
      }

      // For code "A1" with auto barcode "779" the message becomes "A1 (779)". Without an auto
      // barcode it is just "A1".
      if (this.product.getAutoBarcode() != null) {
        message = this.product.getCode() + " (" + this.product.getAutoBarcode() + ")";
      } else {
        message = this.product.getCode();
      }
      codes.add(this.product.getAutoBarcode());
      productsList.add(this.product);
    } else {
      showMessage(getString(R.string.code_product_no_exists));
    }
  }

  @Override
  public void onAcceptDialog(int index) {
    switch (index) {
      case INDEX_DIALOG_SCANNER_PRODUCT:
        // validateProduct returning true means the cart already holds this id. The cart is saved
        // only for a new product, and the counter is refreshed after the save.
        if (!validateProduct(product)) {
          productList.add(product);
          user.setProductList(productList);
          new PreferencesHelper().saveUserSession(this, user);
          loadSizeProductCar();
        }
        dialog.dismiss();
        break;
      default:
        dialog.dismiss();
        break;
    }
  }

  /**
   * Metodo que valida si el producto ya esta en el carrito.
   * @param product le llega un objeto de tipo producto.
   * @return regresa true si el producto ya esta en el carrito.
   */
  private boolean validateProduct(Product product) {
    // Scans the whole list without stopping early. It returns true if any entry matches, and false
    // for an empty cart.
    boolean exits = false;
    for (Product pro : productList) {
      if (pro.getId() == product.getId()) {
        exits = true;
      }
    }
    return exits;
  }

  /**
   * Metodo que regresa al Dashboard.
   */
  @OnClick(R.id.carContainer)
  public void handleProduct() {
    // The cart badge leads back the same way as the back button, carrying the collected products.
    onBackPressed();
  }

  @Override
  public void onCancelDialog(int index) {
    // Any cancel simply closes the current dialog, whatever its index.
    dialog.dismiss();
  }

  /**
   * Metodo que muestra el aviso de desconexion.
   */
  private void isDisconnected() {
    llaConnected.setVisibility(View.GONE);
    llaDisconnected.setVisibility(View.VISIBLE);
  }

  /**
   * Metodo que muestra el aviso de conexion.
   */
  private void isConnected() {
    llaConnected.setVisibility(View.VISIBLE);
    llaDisconnected.setVisibility(View.GONE);
  }

  /**
   * Metodo que quita el diseno cuando detecta que se desconecto el internet.
   */
  @OnClick(R.id.imgDisconnected)
  public void handleDisconnected() {
    // Only hides the banner. The next connectivity change can show it again.
    llaDisconnected.setVisibility(View.GONE);
  }

  @OnClick(R.id.imgConnected)
  public void handleConnected() {
    llaConnected.setVisibility(View.GONE);
  }

  @Override
  public void onNetworkConnectionChanged(boolean isConnected) {
    // Switches to the banner that matches the new state, hiding the other one.
    if (isConnected) {
      isConnected();
    } else {
      isDisconnected();
    }
  }

  @Override
  public void onBackPressed() {
    // Both targets get productsList and ADD_PRODUCT = 1. num_fragment is 14 when there are no
    // extras or INVENTORY_TYPE is 0, which is also getInt's default when the key is absent, and 13
    // otherwise.
    Bundle bundle = new Bundle();
    bundle.putSerializable("ARRAY_LIST_PRODUCTS", productsList);
    bundle.putInt("ADD_PRODUCT", 1);
    Bundle extras = getIntent().getExtras();
    if (extras == null || extras.getInt("INVENTORY_TYPE") == 0) {
      bundle.putInt("num_fragment", 14);
    } else {
      bundle.putInt("num_fragment", 13);
    }
    nextData(DashboardActivity.class, bundle, true);
  }
}
