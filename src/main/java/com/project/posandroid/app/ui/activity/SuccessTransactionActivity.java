/*
 * Shows the screen that follows a finished sale. It fills in the totals and the change, then
 * builds and prints a receipt. initUI reads the customer, payment and sale from the launching
 * intent, and loadData then derives the amounts and loads the user session. On the first onResume
 * it requests a QR image for documents other than "NVT"; success and failure both go on to
 * printTicket, which picks the main printer, builds the note, boleta or factura text and may print
 * it over Bluetooth or Ethernet. Buttons reprint, email, download a PDF, upload a signature, or
 * return to the dashboard after clearing the cart saved in the user session.
 */
package com.project.posandroid.app.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.messaging.FirebaseMessaging;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.PaymentSuccessSaleAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Company;
import com.project.posandroid.domain.model.Payment;
import com.project.posandroid.domain.model.PrinterConfiguration;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.SerieDocument;
import com.project.posandroid.domain.model.TypePayment;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.SuccessTransactionPresenter;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.utils.BluetoothPrinterInstance;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.DownloadImage;
import com.project.posandroid.utils.DownloadTask;
import com.project.posandroid.utils.EthernetPrinterInstance;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.ShowMsg;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.utils.TicketGenerator;
import com.project.posandroid.utils.UtilsBitmap;
import com.project.posandroid.view.SuccessTransactionView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuccessTransactionActivity extends BaseToolbarActivity implements NetworkChangeReceiver.receiverListener, SuccessTransactionView, DownloadImage.OnDownloadImageListener {

    /**
     * The views below are injected by ButterKnife.bind in onCreate. They are usable only after
     * that call, so no listener or setter may touch them earlier.
     */
    @BindView(R.id.tviVuelto)
    TextView tviVuelto;

    @BindView(R.id.tvidscto)
    TextView tvidscto;

    @BindView(R.id.llaDscto)
    LinearLayout llaDscto;

    @BindView(R.id.tvitotaldscto)
    TextView tvitotaldscto;

    @BindView(R.id.tviPayment)
    TextView tviPayment;

    @BindView(R.id.butPrint)
    View butPrint;

    @BindView(R.id.butNewSale)
    View btnNewSale;

    @BindView(R.id.butFirma)
    View butFirma;

    @BindView(R.id.butSend)
    View butSend;

    @BindView(R.id.butShare)
    View butShare;

    @BindView(R.id.butLog)
    View butLog;

    @BindView(R.id.rlaContentFirma)
    View rlaContentFirma;

    @BindView(R.id.iviClose)
    View iviClose;

    @BindView(R.id.signaturePad)
    GestureOverlayView signaturePad;

    @BindView(R.id.imageView3)
    ImageView imageView3;

    @BindView(R.id.tviCleannerFirma)
    TextView tviCleannerFirma;

    @BindView(R.id.tviSend)
    View tviSend;

    @BindView(R.id.tviMessage)
    TextView tviMessage;

    @BindView(R.id.llaBack)
    View llaBack;

    @BindView(R.id.rlayLoading)
    View rlayLoading;

    @BindView(R.id.rviPaymentSale)
    RecyclerView rviPaymentSale;

    @BindView(R.id.llaConnected)
    View llaConnected;

    @BindView(R.id.llaDisconnected)
    View llaDisconnected;

    @BindView(R.id.iviChat)
    View iviChat;

    /**
     * Set in loadData from the stored user's product list. getTicketProductsDetail turns it into
     * the printed product lines.
     */
    private List<Product> productList;
    private Company company;
    private User user;
    private PaymentSuccessSaleAdapter paymentSuccessSaleAdapter;
    private BluetoothPrinterInstance bluetoothPrinterInstance;
    private EthernetPrinterInstance ethernetPrinterInstance;
    private PrinterConfiguration printerConfiguration;
    private Payment payment;
    private ClientEntity customer;

    /**
     * Derived in loadData: subtotal = gravada + inafectas + exonerada + ICBPER and total =
     * subtotal + IGV. For example, 100 + 0 + 0 + 0.5 = 100.5, and with an IGV of 18 the total is
     * 118.5. Only buildSaleNote reads them.
     */
    private float total = 0f;
    private float subtotal = 0f;
    /**
     * Copied from payment.getTypeDocument(). Values 1, 2 and 3 choose buildSaleNote,
     * buildSaleBoleta and buildSaleFactura in printTicket, and getTicketCompanyDetail branches on
     * them too. Any other value leaves receipt unchanged.
     */
    private int typeReceipt = 0;
    /**
     * Read from the "TYPE_SALE" extra, default 0. onBackPressed uses it to choose the bundle sent
     * to the dashboard.
     */
    private int typeSale = 0;
    /**
     * dni, ruc, name and email are copied from the customer in initUI, and the printed customer
     * block and the email dialog read them. Only name has a fallback when there is no customer.
     */
    private String dni = null;
    private String ruc = null;
    private String name = null;
    private String email = null;
    private SaleDocument sale;
    private int initFragment = 0;
    /**
     * One-shot flag. The QR download and the automatic print run on the first onResume only, not
     * each time the user comes back from the chat or log screens.
     */
    private boolean isPrint = true;
    /**
     * ticket and remissionGuide are copied from the sale in initUI. ticket becomes the machine
     * ticket on the printed header, and a non-empty remissionGuide adds a first footer line to
     * boletas and facturas.
     */
    private String ticket;
    private String remissionGuide;
    private SuccessTransactionPresenter successTransactionPresenter;
    /**
     * Stays null when the document is "NVT" or the download fails, and the printers then receive a
     * null QR image.
     */
    private Bitmap bitmapQr = null;
    /**
     * Built once in printTicket. The print button resends this same text and does not rebuild it.
     */
    private String receipt;
    private String idventa;
    private String hash ;
    /**
     * Reports back through onDownloadImageSuccess or onDownloadImageError, because this activity
     * is passed as the listener.
     */
    private DownloadImage downloadImage = new DownloadImage();
    private String nameCustomer;
    /**
     * Keys for the intent extras read in initUI. The launching screen must use the same strings.
     */
    public static final String INIT_FRAGMENT = "init_fragment";
    public static final String PAYMENT = "PAYMENT";
    public static final String CUSTOMER = "customer";
    public static final String NAME_CUSTOMER = "name_customer";
    public static final String SALE = "sale";

    /**
     * Loaded from user.getPathLogo() on the first resume. It is passed with every print so the
     * logo appears on the receipt.
     */
    private Bitmap bitmapLogo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_sale_fast);
        // Binding must follow setContentView so the layout's views exist. initUI must run before
        // loadData, because loadData reads the payment and sale that initUI takes from the extras.
        ButterKnife.bind(this);
        initUI();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The printer handles are refreshed on every resume. The Ethernet one is a new instance
        // each time, so its IP is set again before any print.
        bluetoothPrinterInstance = MainApplication.getBluetoothPrinterInstance();
        ethernetPrinterInstance = new EthernetPrinterInstance(this);
        if (isPrint) {
            // Builds the QR query from the sale. The issuer RUC is the warehouse RUC when
            // user.isWarehouses() is true and the company RUC otherwise. The hash parameter
            // becomes the text "null" when the sale has no log entry.
            String urlVenta = ApiClient.origin("https://qr-pos.vendor.example/qr-code-by-params?sale_id=" + sale.getId()
                    + "&ruc_emisor=" + (user.isWarehouses() ? user.getWarWarehousesRuc() : user.getCompanyRuc()) + "&tipo_doc_cliente=" + sale.getTypeDocumentName()
                    + "&serie=" + sale.getSerie() + "&correlativo=" + sale.getNumber()
                    + "&igv=" + sale.getTaxes()  + "&total=" + sale.getAmount()
                    + "&fecha=" + sale.getCreateAt() + "&doc_cliente=" + sale.getCustomerRuc()
                    + "&hash=" + (sale.getSunatLog() != null ? sale.getSunatLog().getHashCDR() : "null"));
            Log.i("URL - QR", urlVenta);
            bitmapLogo = UtilsBitmap.getBitmapPath(user.getPathLogo());
            // For "NVT" documents the ticket prints at once with no QR. Otherwise printing happens
            // later, from whichever download callback fires.
            if (!sale.getTypeDocumentCode().equals("NVT")) {
                downloadImage.downloadImage(urlVenta, rlayLoading, this, -1);
            } else {
                printTicket();
            }
            // Cleared right away, before the download completes, so a quick pause and resume
            // cannot start a second download and print.
            isPrint = false;
        }
        // Registers again on each resume so network changes reach onNetworkConnectionChanged. The
        // check below shows the offline banner at once if there is no connection now.
        MainApplication.getInstance().setConnectivityListener(this);
        if (!InternetConnection.checkInternetConnection(this))
            isDisconnected();

    }

    /**
     * A failed QR download still prints, without a QR, because bitmapQr keeps its earlier value,
     * which is null on the first run.
     */
    @Override
    public void onDownloadImageError(int id) {
        printTicket();
    }

    @Override
    public void onDownloadImageSuccess(int id, Bitmap bitmap) {
        // Stored for both the automatic print and any later press of the print button.
        bitmapQr = bitmap;
        printTicket();
    }

    private void initUI() {
        initStatusBarTranslucent();
        successTransactionPresenter = new SuccessTransactionPresenter();
        successTransactionPresenter.attachedView(this);
        // loadData expects the PAYMENT and SALE extras. Without a bundle, customer, payment and
        // sale all stay null.
        Bundle bundle = getIntent().getExtras();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rviPaymentSale.setLayoutManager(manager);
        if (bundle != null) {
            customer = (ClientEntity) bundle.getSerializable(CUSTOMER);
            payment = (Payment) bundle.getSerializable(PAYMENT);
            sale = (SaleDocument) bundle.getSerializable(SALE);
            initFragment = bundle.getInt(INIT_FRAGMENT);
            nameCustomer = bundle.getString(NAME_CUSTOMER,"");
            typeSale = bundle.getInt("TYPE_SALE",0);
        }

        if (sale != null) {
            idventa = String.valueOf(sale.getId());
            hash = sale.getHash();
            ticket = sale.getTicket();
            remissionGuide = sale.getRemissionGuide();
        }

        if (customer != null) {
            dni = customer.getDni();
            ruc = customer.getRuc();
            // flagTypePerson 1 and 3 print first name plus last name, and 2 prints the social
            // reason. Any other value leaves name null.
            switch (customer.getFlagTypePerson()) {
                case 1:
                case 3:
                    name = customer.getName() + " " + customer.getLastname();
                    break;
                case 2:
                    name = customer.getRzSocial();
                    break;
            }
            email = customer.getEmail();

        } else if(nameCustomer.length()>0){
            name = nameCustomer;
        }else{
            name = getString(R.string.anonimo);
        }

        // The connection is checked when the button is clicked. Online, a dialog prefilled with
        // the customer's email lets the user edit the address; offline, only a toast appears.
        butSend.setOnClickListener(view -> {

            if(InternetConnection.checkInternetConnection(this)) {
                final View customDialogView = getLayoutInflater().inflate(R.layout.custom_dialog_send_email, null);
                final EditText etMessage = (EditText) customDialogView.findViewById(R.id.tviMessage);
                etMessage.setText(email);
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setView(customDialogView);
                builder.setCancelable(false);

                builder.setNegativeButton(R.string.cancelar,
                        (dialogInterface, i) -> dialogInterface.dismiss());

                builder.setPositiveButton(R.string.send,
                        (dialogInterface, i) -> {
                            // Sends the address typed in the dialog, with idventa as the sale id
                            // text captured in initUI.
                            sendReciboByEmail(etMessage.getText().toString(), idventa);
                            dialogInterface.dismiss();
                        });

                builder.show();
            }else{
                Toast.makeText(getApplicationContext(),getString(R.string.message_no_conexion),Toast.LENGTH_SHORT).show();
            }

        });

        butPrint.setOnClickListener(view -> {
            // The button is disabled for 3000 ms and re-enabled from the main looper, so repeated
            // taps cannot queue several prints.
            butPrint.setClickable(false);
            new Handler(Looper.getMainLooper()).postDelayed(() -> butPrint.setClickable(true), 3000);
            // Logs a freshly built sale note whatever the receipt type. What gets printed is the
            // stored receipt field.
            Log.v(SuccessTransactionActivity.class.getName(), buildSaleNote());
            // Type 1 prints through printNote and the Bluetooth instance. Every other type goes
            // through the Ethernet instance, which is pinged first.
            if (printerConfiguration.getTypeConnection() == 1) {
                printNote();
            } else {
                ethernetPrinterInstance.setIp(printerConfiguration.getAddressDevices());
                if (printerConfiguration != null) {
                    if (printerConfiguration.getTypeConnection() == 1) {
                        bluetoothPrinterInstance.setMac(printerConfiguration.getAddressDevices());
                    } else {
                        ethernetPrinterInstance.setIp(printerConfiguration.getAddressDevices());
                    }
                }
                // Receipt, QR, logo and printer model are sent only when the ping succeeds.
                // Otherwise a message asks the user to check the connection.
                if (ethernetPrinterInstance.ping()) {
                    ethernetPrinterInstance.setReceipt(receipt, bitmapQr, bitmapLogo, printerConfiguration.getModelPrinterId());
                    ethernetPrinterInstance.runPrintReceiptSequence();
                } else {
                    ShowMsg.showMsg("No se pudo vincular con la impresora, verifique su conexión.", this);
                }
            }
        });

        // New sale and the back arrow both clear the cart and then go back. onBackPressed clears
        // it again and routes to the dashboard.
        btnNewSale.setOnClickListener(view -> {
            clearSale();
            onBackPressed();
        });

        llaBack.setOnClickListener(view -> {
            clearSale();
            onBackPressed();
        });

        // Clears the pad and shows the hint again. tviSend treats the hint's visibility as the
        // mark of an empty signature.
        tviCleannerFirma.setOnClickListener(view -> {
            signaturePad.cancelClearAnimation();
            signaturePad.clear(true);
            tviMessage.setVisibility(View.VISIBLE);
        });

        // Any touch hides the hint, which marks the pad as signed. Returning false lets the
        // overlay still process the gesture.
        signaturePad.setOnTouchListener((view, motionEvent) -> {
            tviMessage.setVisibility(View.GONE);
            return false;
        });

        iviClose.setOnClickListener(view -> rlaContentFirma.setVisibility(View.GONE));

        // Uploads only after the pad was touched. The drawing cache is destroyed and then enabled
        // again so getDrawingCache returns the current strokes rather than an older bitmap. The
        // bitmap is previewed, Base64-encoded as PNG and sent with the device token and sale id;
        // the presenter answers through successSendFirma.
        tviSend.setOnClickListener(view -> {
            if (tviMessage.getVisibility() == View.GONE) {
                signaturePad.destroyDrawingCache();
                signaturePad.setDrawingCacheEnabled(true);
                Bitmap bitmapFirma = signaturePad.getDrawingCache();
                imageView3.setImageBitmap(bitmapFirma);
                String stringFirma = BitMapToString(bitmapFirma);
                successTransactionPresenter.sendFirma(user.getTokenDevice(), String.valueOf(sale.getId()), stringFirma);
            } else {
                showMessage(getString(R.string.message_enter_firma_ok));
            }
        });

        butShare.setOnClickListener(v -> {

            // When the permission is missing, a request with code 2 is made and the same download
            // is repeated in onRequestPermissionsResult once it is granted. The URL joins the
            // warehouse RUC and the sale ticket.
            if (isWriteStoragePermissionGranted()) {
                String url = ApiClient.origin("https://sm-pos.vendor.example/web/fe-document-pdf/") + user.getWarWarehousesRuc() + "/" + sale.getTicket();
                DownloadTask downloadTask = new DownloadTask(SuccessTransactionActivity.this, url);
            }
        });

        butFirma.setOnClickListener(view -> rlaContentFirma.setVisibility(View.VISIBLE));

        iviChat.setOnClickListener(view -> nextData(ChatActivity.class, null, true));
        butLog.setOnClickListener(view -> nextData(LogActivity.class,null, false));
    }

    /**
     * Empties the product list in the stored user and saves the session, so the next sale starts
     * with an empty cart. It is called from printTicket, both exit buttons and onBackPressed.
     */
    private void clearSale() {
        user.getProductList().clear();
        new PreferencesHelper().saveUserSession(this, user);
    }

    /**
     * Encodes as PNG, where Android ignores the quality value because the format is lossless.
     * Base64.DEFAULT inserts line breaks into the output text.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    private void sendReciboByEmail(String email, String idSale){

        // Asynchronous Retrofit call authorised with the device token. A toast appears only when
        // the response is successful and its body is true. A non-successful response or a false
        // body shows nothing, and onFailure shows the not-sent toast.
        Call<Boolean> call = ApiClient.getPosAndroidClientsInterface(user.getTokenDevice()).getSendReciboEmail(email, idSale);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if(response.isSuccessful()){
                    if(response.body()){
                        Toast.makeText(getApplicationContext(), getString(R.string.email_send),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getString(R.string.email_no_send),Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // super runs first and then the cart is cleared. typeSale 1 and 3 pass initFragment, 2
        // passes a fixed fragment number, and only 3 sets the fuel-station flag. Any other
        // typeSale, including the default 0, sends an empty bundle to DashboardActivity.
        super.onBackPressed();
        clearSale();
        Bundle bundle = new Bundle();
        switch (typeSale){
            case 1:
                bundle.putInt("num_fragment", initFragment);
                bundle.putInt("IS_SALE", 1);
                bundle.putBoolean("IS_SALE_FUEL_STATION", false);
                break;
            case 2:
                bundle.putInt("num_fragment", 28);
                bundle.putInt("IS_SALE", 1);
                bundle.putBoolean("IS_SALE_FUEL_STATION", false);
                break;
            case 3:
                bundle.putInt("num_fragment", initFragment);
                bundle.putInt("IS_SALE", 1);
                bundle.putBoolean("IS_SALE_FUEL_STATION", true);
                break;

        }
        nextDataClearActivity(DashboardActivity.class, bundle, false);
    }

    private void loadData() {
        // The payment must already be set from the extras. The user and company are read from
        // preferences here, after initUI has run.
        typeReceipt = payment.getTypeDocument();
        user = new PreferencesHelper().getUserSession(this);
        company = new PreferencesHelper().getCompanyData(this);
        productList = user.getProductList();
        subtotal = payment.getOpGravada() + payment.getOpInafectas() + payment.getOpExonerada() + payment.getICBPER();
        total = subtotal + payment.getIgvTotal();
        // Updates the stored series whose name equals the nota_venta string to this sale's number,
        // then saves the session. For example, "00045" parses to 45; a number that is not numeric
        // throws NumberFormatException.
        if (sale != null) {
            List<SerieDocument> serieDocumentList = user.getLastSales();
            for (SerieDocument s : serieDocumentList) {
                if (s.getName().equals(getString(R.string.nota_venta))) {
                    s.setNumber(Integer.parseInt(sale.getNumber()));
                }
            }
            user.setLastSales(serieDocumentList);
            new PreferencesHelper().saveUserSession(this, user);
        }
        // Shows payment.getTotal() with the default currency symbol.
        tvitotaldscto.setText(StringUtils.formatDecimalWithSign(payment.getTotal(), user.getPriceDefault().getSymbolCode()));
        float turnerd = 0f;
        // Change owed to the customer. Any exception while reading it leaves 0, which is then
        // displayed.
        try {
            turnerd = sale.getExchangeAmount();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The adapter gets the first client's payment list after changeAmountDeposit has added the
        // change to cash lines. Those TypePayment objects are changed in place, so later readers
        // of the list see the adjusted amounts.
        paymentSuccessSaleAdapter = new PaymentSuccessSaleAdapter(this, changeAmountDeposit(sale.getDataClient()[0].getTypePaymentList()));
        rviPaymentSale.setAdapter(paymentSuccessSaleAdapter);
        // The paid amount is the sum of the selected payment types, not of the sale's payments
        // array.
        tviPayment.setText(StringUtils.formatDecimalWithSign(getTotalPayment(payment.getTypePaymentSelectSale()), user.getPriceDefault().getSymbolCode()));
        tviVuelto.setText(StringUtils.formatDecimalWithSign(turnerd,user.getPriceDefault().getSymbolCode()));
    }

    /**
     * Sums the amounts as floats, so an empty list gives 0. For example, 50 + 20.5 gives 70.5.
     */
    private float getTotalPayment(List<TypePayment> typePaymentList) {
        float total = 0f;
        for (TypePayment payment : typePaymentList) {
            total += payment.getAmount();
        }
        return total;
    }

    /**
     * Each entry named exactly "EFECTIVO", compared case-sensitively, gets payment.getTurnerd()
     * added. For example, cash of 100 with change of 15 becomes 115. The same list is returned,
     * and every matching entry is adjusted.
     */
    private List<TypePayment> changeAmountDeposit(List<TypePayment> typePaymentList) {
        for (TypePayment payment : typePaymentList) {
            if (payment.getName().equals("EFECTIVO")) {
                payment.setAmount(payment.getAmount() +  this.payment.getTurnerd());
            }
        }

        return typePaymentList;
    }


    private void printTicket() {

        // The first printer flagged as main wins. If none is, the field keeps its earlier value,
        // which is null on the first run.
        for (PrinterConfiguration printerConfiguration : new PreferencesHelper().getPrinters(this)) {
            if (printerConfiguration.isMainPrinter()) {
                this.printerConfiguration = printerConfiguration;
                break;
            }
        }

        if (printerConfiguration != null) {
            // The print button is visible only when a main printer exists and has printerCheck
            // set.
            butPrint.setVisibility(printerConfiguration.isPrinterCheck() ? View.VISIBLE : View.GONE);
        }else {
            butPrint.setVisibility(View.GONE);
        }

        // Building, auto printing and cart clearing all happen only when printing is enabled for
        // the main printer.
        if (printerConfiguration != null && printerConfiguration.isPrinterCheck()) {
            if (printerConfiguration.getTypeConnection() == 1) {
                bluetoothPrinterInstance.setMac(printerConfiguration.getAddressDevices());
            } else {
                ethernetPrinterInstance.setIp(printerConfiguration.getAddressDevices());
            }
            // Selects the receipt builder by document type. The text is kept in receipt so the
            // print button can resend it.
            switch (typeReceipt) {
                case 1:
                    receipt = buildSaleNote();
                    break;
                case 2:
                    receipt = buildSaleBoleta();
                    break;
                case 3:
                    receipt = buildSaleFactura();
                    break;
            }
            // Without auto print, nothing is sent now and the receipt waits for the print button.
            // Type 1 goes through printNote, and other types are pinged first.
            if (printerConfiguration.isAutoPrinter()) {
                if (printerConfiguration.getTypeConnection() == 1) {
                    printNote();
                } else {
                    if (ethernetPrinterInstance.ping()) {
                        ethernetPrinterInstance.setReceipt(receipt, bitmapQr, bitmapLogo, printerConfiguration.getModelPrinterId());
                        ethernetPrinterInstance.runPrintReceiptSequence();
                    } else {
                        ShowMsg.showMsg("No se pudo vincular con la impresora, verifique su conexión.", this);
                    }
                }
            }
            // The cart is cleared right after the receipt has been built, so the saved session no
            // longer holds this sale's products.
            clearSale();

        }
    }

    private String buildSaleNote() {
        float amountPayment = 0;
        // Sums the first client's payment amounts, which are stored as strings. For example,
        // "50.00" and "20" give 70. A value that is not numeric throws NumberFormatException.
        for (int index = 0; index < sale.getDataClient()[0].getPayments().length; index++) {
            amountPayment += Float.parseFloat(sale.getDataClient()[0].getPayments()[index].getAmount());
        }

        float turnerd = sale.getExchangeAmount();
        String typePayment;
        StringBuilder stringBuilder = new StringBuilder();
        TicketGenerator ticketGenerator = new TicketGenerator();
        // The connection type and paper width are passed as ints so the generator can lay out
        // lines for the printer and paper.
        ticketGenerator.setTypePrinter((int) printerConfiguration.getTypeConnection());
        ticketGenerator.setTypePaper((int) printerConfiguration.getWidthPaper());
        String header = ticketGenerator.createHeader("NOTA DE VENTA");
        String dataSale = ticketGenerator.createTicketData(getTicketCompanyDetail(user.getFlagShowCompanyInfo()));
        String productsDetails = ticketGenerator.createTicketProductDetail(getTicketProductsDetail());
        float taxes =0f;
        float subtotalWithoutTaxes =0f;

        // opciones en base al parametro taxIgv de la empresa
        if (company.getTaxIgv() == 1) {
            // subtotalWithIGV derives the net amount from the subtotal. taxes is the remainder up
            // to total, so the two always add up to total.
            subtotalWithoutTaxes = StringUtils.subtotalWithIGV(this.subtotal);
            taxes = this.total - subtotalWithoutTaxes;
        } else {
            // getIGV derives the tax from the subtotal, and the net amount is the remainder of
            // total. Either branch keeps taxes + subtotalWithoutTaxes = total.
            taxes = StringUtils.getIGV(this.subtotal);
            subtotalWithoutTaxes = this.total - taxes;
        }

        String saleSummary = "";
        // A single payment type prints "PAGO " plus its name, and more than one prints "PAGO
        // MIXTO".
        if (sale.getDataClient()[0].getTypePaymentList().size() == 1) {
            typePayment = "PAGO " + sale.getDataClient()[0].getTypePaymentList().get(0).getName();
        } else {
            typePayment = "PAGO MIXTO";
        }
        // A mixed payment uses the full total with the computed taxes. A single payment prints
        // total minus discount with zero tax and the payment subtotal; for example, a total of 120
        // with a discount of 20 prints 100.
        if (typePayment.toUpperCase().equals("PAGO MIXTO")) {
            saleSummary = ticketGenerator.createTicketSummary(payment.getTotal(), taxes, subtotalWithoutTaxes, turnerd, amountPayment, payment.getDiscount(),user.getPriceDefault().getSymbolCode());
        } else {
            saleSummary = ticketGenerator.createTicketSummary(payment.getTotal()-payment.getDiscount(), 0.0f, payment.getSubtotal(), turnerd, amountPayment, payment.getDiscount(),user.getPriceDefault().getSymbolCode());
        }
        // Footer lines print in the order they are added. The comment and the warehouse message
        // are added whatever their value.
        List<String> messageFooter = new ArrayList<>();
        messageFooter.add("Gracias por su compra.");
        messageFooter.add(this.sale.getCommentaryExtra());
        messageFooter.add(ticketGenerator.drawSeparator2());
        messageFooter.add(user.getWarWarehousesPrintMessage());
        messageFooter.add(ticketGenerator.drawSeparator2());
        messageFooter.add("Solicite su comprobante en caja.");
        // The footer takes the cashier's full name, the message lines, the operation number and
        // the payment label.
        String footer = ticketGenerator.createFooter(user.getName() + " " + user.getLastname(), messageFooter, payment.getOperationNumber(), typePayment);
        String ticketSale = stringBuilder.append(header)
                .append(dataSale)
                .append(productsDetails)
                .append(saleSummary)
                .append(footer).toString();
        return ticketSale;
    }


    private String buildSaleBoleta() {
        float amount = 0;
        for (int index = 0; index < sale.getDataClient()[0].getPayments().length; index++) {
            // Unlike the sale note, each payment adds its exchange to its parsed amount. For
            // example, "50" with an exchange of 5 counts as 55.
            amount += Float.parseFloat(sale.getDataClient()[0].getPayments()[index].getAmount()) + sale.getDataClient()[0].getPayments()[index].getExchange();
        }
        float turnerd = sale.getExchangeAmount();
        StringBuilder stringBuilder = new StringBuilder();
        TicketGenerator ticketGenerator = new TicketGenerator();
        ticketGenerator.setTypePrinter((int) printerConfiguration.getTypeConnection());
        ticketGenerator.setTypePaper((int) printerConfiguration.getWidthPaper());
        String header = ticketGenerator.createHeader("BOLETA DE VENTA ELECTRONICA");
        String dataSale = ticketGenerator.createTicketData(getTicketCompanyDetail(user.getFlagShowCompanyInfo()));
        String productsDetails = ticketGenerator.createTicketProductDetail(getTicketProductsDetail());
        // Uses the payment's tax breakdown (gravada, exonerada, inafectas, ICBPER, gratuita)
        // rather than the taxes computed in buildSaleNote.
        String saleSummary = ticketGenerator.createTicketSummary(payment.getIgvTotal(), turnerd, amount, payment.getDiscount(), user.getPriceDefault().getSymbolCode(),
                payment.getOpGravada(), payment.getOpExonerada(), payment.getOpInafectas(), payment.getICBPER(), this.payment.getOpGratuita());
        // The label is the bare payment name with no "PAGO " prefix, or "PAGO MIXTO" when there
        // are several types.
        String typePayment = sale.getDataClient()[0].getTypePaymentList().size() == 1 ? sale.getDataClient()[0].getTypePaymentList().get(0).getName() : "PAGO MIXTO";
        List<String> messageFooter = new ArrayList<>();
        // The remission guide line is added first and only when it is non-empty.
        if (this.remissionGuide != null && this.remissionGuide.length() > 0) {
            messageFooter.add("Guia de remision: " + this.remissionGuide);
        }
        messageFooter.add("Gracias por su compra.");
        // The hash comes from sale.getHash(), captured in initUI.
        messageFooter.add("HASH: "+hash);
        messageFooter.add(this.sale.getCommentaryExtra());
        messageFooter.add(ticketGenerator.drawSeparator2());
        messageFooter.add(user.getWarWarehousesPrintMessage());
        messageFooter.add(ticketGenerator.drawSeparator2());
        messageFooter.add("Representacion impresa de una");
        messageFooter.add("BOLETA DE VENTA ELECTRONICA");
        messageFooter.add("Consulte su comprobante en:");
        messageFooter.add("https://consulta-fe.vendor.example");
        String footer = ticketGenerator.createFooter(user.getName() + " " + user.getLastname(), messageFooter, payment.getOperationNumber(), typePayment);
        String ticketSale = stringBuilder.append(header)
                .append(dataSale)
                .append(productsDetails)
                .append(saleSummary)
                .append(footer).toString();
        return ticketSale;
    }

    /**
     * Builds the factura text the same way as buildSaleBoleta and differs only in the header and
     * footer titles.
     */
    private String buildSaleFactura() {
        float amount = 0;
        for (int index = 0; index < sale.getDataClient()[0].getPayments().length; index++) {
            amount += Float.parseFloat(sale.getDataClient()[0].getPayments()[index].getAmount()) + sale.getDataClient()[0].getPayments()[index].getExchange();
        }
        float turnerd = sale.getExchangeAmount();
        StringBuilder stringBuilder = new StringBuilder();
        TicketGenerator ticketGenerator = new TicketGenerator();
        ticketGenerator.setTypePrinter((int) printerConfiguration.getTypeConnection());
        ticketGenerator.setTypePaper((int) printerConfiguration.getWidthPaper());
        String header = ticketGenerator.createHeader("FACTURA DE VENTA ELECTRONICA");
        String dataSale = ticketGenerator.createTicketData(getTicketCompanyDetail(user.getFlagShowCompanyInfo()));
        String productsDetails = ticketGenerator.createTicketProductDetail(getTicketProductsDetail());
        String saleSummary = ticketGenerator.createTicketSummary(payment.getIgvTotal(), turnerd, amount, payment.getDiscount(),  user.getPriceDefault().getSymbolCode(),
                payment.getOpGravada(), payment.getOpExonerada(), payment.getOpInafectas(), payment.getICBPER(), payment.getOpGratuita());

        String typePayment = "";

        typePayment = sale.getDataClient()[0].getTypePaymentList().size() == 1 ? sale.getDataClient()[0].getTypePaymentList().get(0).getName() : "PAGO MIXTO";

        List<String> messageFooter = new ArrayList<>();

        if (this.remissionGuide != null && this.remissionGuide.length() > 0) {
            messageFooter.add("Guia de remision: " + this.remissionGuide);
        }
        messageFooter.add("Gracias por su compra.");
        messageFooter.add("HASH: "+hash);
        messageFooter.add(this.sale.getCommentaryExtra());
        messageFooter.add(ticketGenerator.drawSeparator2());
        messageFooter.add(user.getWarWarehousesPrintMessage());
        messageFooter.add(ticketGenerator.drawSeparator2());
        messageFooter.add("Representacion impresa de una");
        messageFooter.add("FACTURA DE VENTA ELECTRONICA");
        messageFooter.add("Consulte su comprobante en:");
        messageFooter.add("https://consulta-fe.vendor.example");
        String footer = ticketGenerator.createFooter(user.getName() + " " + user.getLastname(), messageFooter, payment.getOperationNumber(), typePayment);
        String ticketSale = stringBuilder.append(header)
                .append(dataSale)
                .append(productsDetails)
                .append(saleSummary)
                .append(footer).toString();
        return ticketSale;
    }

    /**
     * flagTypePrice receives user.getFlagShowCompanyInfo(), and when it is 1 the company address
     * and code are included. The local company is re-read from preferences; its null check only
     * decides whether the issuer RUC is set.
     */
    private TicketGenerator.TicketCompanyDetail getTicketCompanyDetail(int flagTypePrice) {
        Company company = new PreferencesHelper().getCompanyData(this);
        TicketGenerator.TicketCompanyDetail companyDetail = new TicketGenerator.TicketCompanyDetail();
        companyDetail.setCompanyName(user.getCompanyName());
        companyDetail.setRzSocial(user.getCompanyRzSocial());
        if (flagTypePrice == 1) {
            companyDetail.setAddress(user.getCompanyAddress());
            companyDetail.setCode(user.getCompanyCode());
        }
        companyDetail.setWarehousesSocialReason(user.getWarWarehousesSocialReason());
        companyDetail.setWarehousesRuc(user.getWarWarehousesRuc());
        companyDetail.setWarehousesName(user.getWarWarehousesName());
        companyDetail.setWarehousesAddress(user.getWarWarehousesAddress());
        // Prints the warehouse location as district, province and department joined by " - ".
        companyDetail.setWarehousesCode(user.getWarWarehousesDistrict() + " - " + user.getWarWarehousesProvince() + " - " + user.getWarWarehousesDepartment());
        companyDetail.setWarehousesPhone(user.getWarWarehousesPhone());
        // Uses today's date at build time, not the sale's creation date.
        companyDetail.setDate(StringUtils.getDateTodayTicket());
        companyDetail.setTikMaq(ticket);
        // Empty parts are skipped and the rest are joined with ", ". For example, department
        // "Lima", an empty province, district "Miraflores" and address "Av 1" give "Lima,
        // Miraflores, Av 1". Nothing is set when the address itself is empty.
        if (customer != null && customer.getAddress() != null && customer.getAddress().length() > 0) {
            companyDetail.setAddressCustomer(
                    ((customer.getDepartment() != null && customer.getDepartment().length() > 0) ? customer.getDepartment() + ", " : "") +
                            ((customer.getProvince() != null && customer.getProvince().length() > 0) ? customer.getProvince() + ", " : "") +
                            ((customer.getDistrict() != null && customer.getDistrict().length() > 0) ? customer.getDistrict() + ", " : "") +
                            customer.getAddress()
            );
        }
        // A boleta labels the customer id "DNI" for person type 1 and "CE" for type 3, and both
        // use dni. Other types show no id. A factura always prints "RUC" with ruc.
        if (typeReceipt == 2) {
            switch (customer != null ? customer.getFlagTypePerson() : 0) {
                case 1:
                    companyDetail.setRucCustomer("DNI: " + dni);
                    break;
                case 3:
                    companyDetail.setRucCustomer("CE: " + dni);
                    break;
            }
        } else if (typeReceipt == 3) {
            companyDetail.setRucCustomer("RUC: " + ruc);
        }

        // The sale note repeats the DNI or CE choice and sets only the customer name. Boletas and
        // facturas also get the issuer RUC (warehouse or company) and the customer's phone when it
        // is non-empty.
        if (typeReceipt == 1) {
            switch (customer != null ? customer.getFlagTypePerson() : 0) {
                case 1:
                    companyDetail.setRucCustomer("DNI: " + dni);
                    break;
                case 3:
                    companyDetail.setRucCustomer("CE: " + dni);
                    break;
            }
            companyDetail.setNameCustomer(name);
        } else {
            if (company != null) {
                if(user.isWarehouses()){
                    companyDetail.setRUC(user.getWarWarehousesRuc());
                }else {
                    companyDetail.setRUC(user.getCompanyRuc());
                }

            }
            companyDetail.setNameCustomer(name);
            if (customer != null && customer.getPhone() != null && !customer.getPhone().isEmpty()) {
                companyDetail.setPhoneCustomer("tel: " + customer.getPhone());
            }
        }

        return companyDetail;
    }

    private List<TicketGenerator.ProductDetail> getTicketProductsDetail() {
        List<TicketGenerator.ProductDetail> productDetails = new ArrayList<>();
        // Each product gives one line: name, quantity, unit, unit price as formatted text, and
        // total price as price times quantity. For example, 2 × 3.50 gives 7.0.
        for (Product p : productList) {

            TicketGenerator.ProductDetail detail = new TicketGenerator.ProductDetail();
            detail.setNameProduct(p.getName());
            detail.setQualityProduct(p.getQuantity());
            detail.setUnd(p.getUnitName());
            float price = p.getPrice();
            detail.setUnitPrice(StringUtils.formatDecimal(price));
            detail.setTotalPrice(price * p.getQuantity());
            detail.setUnd(p.getUnitName());

            productDetails.add(detail);
        }
        return productDetails;
    }

    /**
     * Repeats character width times, so a width of 0 or less gives "". For example, "-" with 3
     * gives "---".
     */
    public static String repeatCharacter(String character, int width) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < width; i++) {
            stringBuilder.append(character);
        }
        return stringBuilder.toString();
    }

    public void printNote() {
        // When Bluetooth is on, prints the receipt with QR, logo and paper width. Otherwise a
        // dialog offers to turn Bluetooth on. Accepting only enables the adapter and does not
        // print, so the print button must be pressed again.
        if (bluetoothPrinterInstance.isBluetoothActive()) {
            bluetoothPrinterInstance.printMessage(receipt, bitmapQr, bitmapLogo,(int) printerConfiguration.getWidthPaper());
        } else {
            CustomDialog customDialog = new CustomDialog(new CustomDialog.OnDialogListener() {
                @Override
                public void onAcceptDialog(int type) {
                    final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (!mBluetoothAdapter.isEnabled()) {
                        mBluetoothAdapter.enable();
                    }
                    TimerTask task = new TimerTask() {
                        public void run() {
                            if (!mBluetoothAdapter.isEnabled()) ;
                        }
                    };
                    Timer timer = new Timer();
                    timer.schedule(task, 1000);
                }

                @Override
                public void onCancelDialog(int type) {

                }
            });
            customDialog.createCustomDialog(getString(R.string.app_name), getString(R.string.active_bluetooh),
                    this, -1, true, true).show();
        }
    }

    /**
     * The connected and disconnected banners are shown as a mutually exclusive pair.
     */
    private void isDisconnected() {
        llaConnected.setVisibility(View.GONE);
        llaDisconnected.setVisibility(View.VISIBLE);
    }

    private void isConnnected() {
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);
    }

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
        if (isConnected)
            isConnnected();
        else
            isDisconnected();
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
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successSendFirma(Object data) {
        signaturePad.cancelClearAnimation();
        signaturePad.clear(true);
        tviMessage.setVisibility(View.VISIBLE);
        rlaContentFirma.setVisibility(View.GONE);
        showMessage(getString(R.string.message_send_firma_ok));
    }

    @Override
    public void logoutSession() {
        logoutSessionToken(LoginActivity.class, user);

    }
    protected void logoutSessionToken(Class<?> cls, User user) {
        // Clears the session, the sync date and the stored totals, opens the login screen, and
        // unsubscribes from the topic named "subsidiaryId-warehouseId".
        new PreferencesHelper().clearSession(this);
        new PreferencesHelper().clearDateSync(this);
        new PreferencesHelper().clearTotalMercancia(this);
        nextData(cls, null, false);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(user.getSubsidiaryId() + "-" + user.getIdWarehouse());
    }

    public boolean isWriteStoragePermissionGranted() {

        // On API 23 and above, a missing permission triggers a request with code 2 and returns
        // false. The result then arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 matches the storage request from isWriteStoragePermissionGranted. Only a grant
        // repeats the PDF download, and a denial or empty results do nothing.
        switch (requestCode) {
            case 2:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String url = ApiClient.origin("https://sm-pos.vendor.example/web/fe-document-pdf/") + user.getWarWarehousesRuc() + "/" + sale.getTicket();
                    DownloadTask downloadTask = new DownloadTask(SuccessTransactionActivity.this, url);
                }
                break;
        }
    }
}
